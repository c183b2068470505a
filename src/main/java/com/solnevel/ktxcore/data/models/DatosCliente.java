/*
 * Gson fills these private fields from the JSON keys with the same names, and callers only read
 * them through the getters. The nested Usuario holds the user's profile fields and token in the
 * same way.
 */
package com.solnevel.ktxcore.data.models;

/**
 * Answer of sign-in and registration: error 0 and estado (1 signed in, 4 registered) with the
 * user u, or a message.
 */
public class DatosCliente {
    private int error;
    private int estado;
    private String mensaje;
    /**
     * The JSON key is "u", not "usuario". Gson matches keys by field name, so renaming this field
     * stops the user from being parsed even though getUsuario keeps its name.
     */
    private Usuario u;

    public int getError() { return error; }
    public int getEstado() { return estado; }
    public String getMensaje() { return mensaje; }
    public Usuario getUsuario() { return u; }

    public static class Usuario {
        private int id;
        private String nombres;
        private String apellidos;
        private String correo;
        private String celular;
        /**
         * Usuario has an implicit no-arg constructor that Gson runs, so a missing key leaves ""
         * here. A JSON null still overwrites it with null.
         */
        private String cedula = "";
        private String pasaporte = "";
        private String image;
        private String idFacebook;
        private String codigoPais;
        /**
         * As ints, these two flags are 0 when the key is absent.
         */
        private int celularValidado;
        private int correoValidado;
        private String token;

        public int getId() { return id; }
        public String getNombres() { return nombres; }
        public String getApellidos() { return apellidos; }
        public String getCorreo() { return correo; }
        public String getCelular() { return celular; }
        public String getCedula() { return cedula; }
        public String getPasaporte() { return pasaporte; }
        public String getImage() { return image; }
        public String getIdFacebook() { return idFacebook; }
        public String getCodigoPais() { return codigoPais; }
        public int getCelularValidado() { return celularValidado; }
        public int getCorreoValidado() { return correoValidado; }
        public String getToken() { return token; }
    }
}
