#!/bin/bash
# Build step run by the pom: unpacks each AAR's classes into target/classes and links the app's
# and the AARs' resources with Debian's aapt into R sources (target/gen) and target/app.apk.
set -e
cd target
rm -rf x gen && mkdir -p x gen classes
res=(-S ../src/main/res) pkgs=
for a in aar/*.aar; do
  d=x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "${pkgs#:}" -F app.apk
