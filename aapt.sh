#!/usr/bin/env bash
# Run by Maven (pom.xml) in target/ at generate-sources: unpacks the AARs that copy-dependencies
# put in aars/ (androidx.test's classes onto the test class path), has Debian's aapt make R and the
# resource apk, and tells Robolectric where they are.
# Usage: aapt.sh <project dir> <framework-res.apk>
set -e
base=$1
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=(); pkgs=()
for a in aars/*.aar; do
  n=aar/$(basename "$a" .aar); mkdir -p "$n"; unzip -qo "$a" -d "$n"
  case $n in aar/monitor-*) out=test-classes ;; *) out=classes ;; esac
  for j in "$n"/classes.jar "$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d $out; fi
  done
  if [ -d "$n/res" ]; then
    res+=(-S "$n/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml"))
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$2" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dravevio.elembarazo
PROPS
