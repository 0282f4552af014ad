#!/bin/bash
# aapt.sh <app-basedir> <app-targetdir> <app-package> <unpacked-aars-dir> <extra-r-packages>
# One aapt v1 run over app res + every AAR's res -> target/resources.ap_ + R.java for the
# app and each library package; writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1; T=$2; PKG=$3; AARS=$4; EXTRA_PKGS=${5:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/generated-sources/r" "$T/assets" "$T/generated-test-resources/robolectric/com/android/tools"
RES=(-S "$BASE/src/main/res"); PKGS=(${EXTRA_PKGS//:/ })
if [ -d "$BASE/stubs/res" ]; then RES+=(-S "$BASE/stubs/res"); fi
for d in "$AARS"/*/; do
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi   # R only for libs with resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$T/assets/"; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$PKG
EOP
echo "aapt: R generated for $PKG + ${#PKGS[@]} library packages"
