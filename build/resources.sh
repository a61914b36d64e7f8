#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied into
# target/aar, puts their classes on the class paths, and links the app's resources with theirs
# through Debian's aapt into R classes, a resource apk and the config that Robolectric reads.
set -eu
fw=$1 t=target
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pk=com.nortazo
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  n=$(basename "$aar" .aar) x=$t/aar/x/$n out=$t/classes
  case $aar in */test/*) [ -e $t/aar/main/$n.aar ] && continue; out=$t/test-classes;; esac
  rm -rf "$x"; unzip -qo "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ $out = $t/classes ] && [ -d "$x/res" ]; then
    # aapt v1 knows ids only in the <item type="id"/> form
    find "$x"/res -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$x/res")
    pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$fw" -J $t/generated-sources/r --extra-packages "$pk" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.telrilio.SharinganEyesCamera.AnimePhotoEditor
CONF
