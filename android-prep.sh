#!/bin/bash
# Run by Maven in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
# 1) classes.jar + libs/*.jar of each AAR -> target/classes (so they are on compile and test class path)
# 2) aapt merges src/main/res with each AAR's res/ -> R.java for the app and every library package,
#    plus a compiled resource apk; 3) tells Robolectric where that apk is.
set -euo pipefail
B=$PWD/target
rm -rf "$B/aar/x"
mkdir -p "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$B"/aar/*.aar; do
  d=$B/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$B/classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")")
  fi
done
IFS=:
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs[*]}" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$B/resources.ap_" \
  com.superheroes.wallpaper.best.hd.wallpaper.superheroes \
  > "$B/test-classes/com/android/tools/test_config.properties"
