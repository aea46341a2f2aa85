#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR dependency to $OUT/aars/*.aar. It
#  1. unpacks each AAR to $OUT/aar/<name>/ and its classes.jar (and libs/*.jar) into $OUT/classes
#  2. runs aapt once over the app's res and every AAR's res: R.java for the app package and
#     for each library package (same ids), plus a resource APK for Robolectric
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into $OUT/test-classes
set -euo pipefail
BASE=$(cd "$1" && pwd)                      # ${project.basedir}
OUT=$(cd "$2" && pwd)                       # ${project.build.directory}
FW=${3:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.alnolia.bantersapp

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() {   # archive, destination dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$OUT/aar"
mkdir -p "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
res=(); pkgs=()
# Test-scope AARs (androidx.test:monitor, espresso-idling-resource from Robolectric) go the same
# way: their classes land in target/classes, harmless for a build that only runs tests.
for aar in "$OUT"/aars/*.aar; do
  dir="$OUT/aar/$(basename "$aar" .aar)"
  unpack "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" "$OUT/classes"
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unpack "$lib" "$OUT/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done
# The fast scroller's library code (com.futuremind.recyclerviewfastscroll) reads its own R.
pkgs+=(com.futuremind.recyclerviewfastscroll)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# The app's res comes first: with several -S the leftmost wins, the others are overlays.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FW" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$OUT/app-resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app-resources.ap_
android_custom_package=$APP_PKG
PROPS
