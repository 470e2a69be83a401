#!/bin/bash
# Unpacks the aar dependencies (copied to target/aar) and builds R and the resource APK with aapt.
set -e
mkdir -p target/classes/com/android/tools target/generated-sources/r
for f in target/aar/*.aar; do
    unzip -qo "$f" -d "${f%.aar}"
    unzip -qo "${f%.aar}/classes.jar" -d target/classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    -S target/aar/appcompat-v7-*/res -S target/aar/support-compat-*/res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat \
    -J target/generated-sources/r -F target/resources.ap_
cat > target/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.RenvoNix.callsantaclaus
END
