#!/usr/bin/env bash
# Called by exec-maven-plugin (phase generate-sources) from the project dir.
# Input : target/aar/main/*.aar (compile+runtime AARs) and target/aar/all/*.aar (also test ones),
#         copied there by maven-dependency-plugin.
# Output: AAR classes (classes.jar, libs/*.jar) unpacked into target/classes (test-only AARs into
#         target/test-classes), R.java for the app and every AAR package in target/generated-sources/r,
#         the compiled resources in target/resources.ap_, and com/android/tools/test_config.properties
#         that points Robolectric at them.
#         OWN_R_PACKAGES (colon-separated, set in the pom): more packages of this module that import
#         their own R (besides the manifest's package).
set -euo pipefail
OWN_R_PACKAGES=${OWN_R_PACKAGES:-}
MANIFEST=$PWD/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
unpack() {  # unpack zip $1 into folder $2 (unzip is much faster than a JVM per jar)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}
T=${BUILD_DIR:-$PWD/target}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=(-S "$PWD/src/main/res")
pkgs=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/x/$name
  mkdir -p "$d"
  unpack "$aar" "$d"
  if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unpack "$j" "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ]; then
    # aapt (v1) quirks in AARs built by aapt2: <id name=".."/> shorthand, and format="" on android: attrs
    # inside declare-styleable ("Attribute "android:alpha" has already been defined").
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
    # aapt (v1) resolves @id/x only if x was declared before: turn layout/xml references into @+id/x
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for libraries that have resources or see their dependencies' (non-empty R.txt)
  [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
pkgs+=(${OWN_R_PACKAGES//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FW" \
  "${res[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
set +x

# copy-dependencies does not clean its folders: drop the copies so a changed version leaves no stale AAR
rm -rf "$T/aar/main" "$T/aar/all"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
