#!/usr/bin/env bash
# Run by the Maven build (generate-sources): makes R for the app and each AAR package with Debian's aapt,
# the resource table Robolectric loads, and the test config that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
libs=build/libs
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/test-config/com/android/tools
args=()
for d in "$libs"/res/*/; do args+=(-S "$d"); done
# The app's assets (the sticker fonts) go into the same package, where AssetManager reads them.
[ -d src/main/assets ] && args+=(-A src/main/assets)
# That aapt (framework-res of API 29) knows no foreground service type added later (microphone, camera): it
# reads the manifest without any foregroundServiceType (phoneCall too); Robolectric reads the manifest itself
# (test_config.properties below).
mkdir -p target/aapt && sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > target/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M target/aapt/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
  --extra-packages "$(paste -sd: "$libs/packages.txt")"
# androidx.core reads android:lStar by this name; aapt knows the attribute only as the app's lStar.
core="$gen/androidx/core/R.java"
if [ -f "$core" ]; then
  sed -i 's/^\(\s*public static final int ColorStateListItem_\)lStar\(\s*=.*\)$/&\n\1android_lStar\2/' "$core"
fi
cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.linecorp.lorlevik
PROPS
