#!/usr/bin/env bash
# Unpacks every aar that Maven copied to target/aars and puts its classes.jar into target/classes,
# then runs Debian's aapt once over the app's resources and every aar's: R for the app and each
# aar package, and the resource apk that Robolectric reads
# (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
res=()
packages=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$top/$aar")
  if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "$top/$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
