# Links the app's and the libraries' Android resources with Debian's aapt (run by Maven in generate-sources).
# Unzips each AAR (classes.jar and libs/*.jar into target/classes), writes R.java for the app and for each
# library with its own symbols, a resource apk, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target; GEN=$T/generated-sources/r; APP_PKG=com.solnevel.ktxcore
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$T/aar"; mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res=(); declare -A libs=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && [ "$p" != "$APP_PKG" ] && libs[$p]+=" $d/R.txt"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T"
# each library's R: only the symbols in its own R.txt, with the ids aapt just gave them
for p in "${!libs[@]}"; do
  out=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" 'NR==FNR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2" "$3]=v; next }
    ($2" "$3) in val && !seen[$2" "$3]++ { if (!($2 in body)) order[++n]=$2
      body[$2]=body[$2] "    public static final " $1 " " $3 " = " val[$2" "$3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i=1; i<=n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}" }' "$T/R.txt" ${libs[$p]} > "$out"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
