#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the classes of the AndroidX/Play AARs into
# target/classes, and makes R and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/aar/x
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  stamp="target/aar/x/$name.done"
  [ -f "$stamp" ] && continue
  rm -rf "target/aar/x/$name" && mkdir -p "target/aar/x/$name"
  unzip -q -o "$aar" -d "target/aar/x/$name"
  [ -f "target/aar/x/$name/classes.jar" ] && unzip -q -o "target/aar/x/$name/classes.jar" -d target/classes -x 'META-INF/*'
  touch "$stamp"
done
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
  --custom-package pellevan.saypromo --extra-packages pellevan.shared:com.applovin.sdk
