#!/usr/bin/env bash
# Unpacks the AARs (copied to target/aar by maven-dependency-plugin) into target/classes,
# then runs Debian's aapt over the app's and the AARs' resources: R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${AAPT_OUT:-target}; ex=$out/aar-unpacked
rm -rf "$ex"; mkdir -p "$ex" "$out/classes" "$out/generated-sources/r"
res=(); pkgs=()
for aar in target/aar/*.aar; do
  d=$ex/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes" -x 'META-INF/*' >/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes" -x 'META-INF/*' >/dev/null; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
