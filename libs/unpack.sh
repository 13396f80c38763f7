#!/bin/bash
# Unzips the AARs that copy-dependencies put in target/aar, their classes into target/classes; makes R for the app
# and every library with aapt, and Robolectric's test config, which points at the app's manifest and resources.
set -e
cd "$(dirname "$0")/target"
app=$(cd ../.. && pwd)
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d classes; fi
done
# aapt v1 reads neither <id name=".."/> nor format= on android: attrs inside declare-styleable
sed -i -E 's/<id name="([^"]+)" *\/>/<item type="id" name="\1"\/>/g; s/(<attr name="android:[^"]+") format="[^"]+"/\1/g; s/(<attr) format="[^"]+" (name="android:)/\1 \2/g' aar/*/res/values/values.xml
res=$(for d in aar/*/res; do echo -S $d; done)
pkgs=$(for m in aar/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' $m | head -1 | cut -d'"' -f2; done | sort -u | paste -sd:)
mkdir -p r classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M $app/src/main/AndroidManifest.xml -S $app/src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pkgs -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=uz.ecma.ussdc13\n' \
  $app/src/main/AndroidManifest.xml $PWD/resources.ap_ > classes/com/android/tools/test_config.properties
