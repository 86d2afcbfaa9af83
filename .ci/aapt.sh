#!/bin/bash
# Build step (generate-sources): unzips the AARs that copy-dependencies left in target/aars,
# puts their classes (and jars under libs/) into target/classes, and runs Debian's aapt over
# src/main/res and each AAR's res: R sources in target/generated-sources/r, resources in target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target; X=$T/aar; mkdir -p $X $T/classes $T/generated-sources/r
res=(); pk=com.dravator.xinhuasdk
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$X/$n
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  if [ ! -f "$T/classes/.aar-$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qqo "$j" -d $T/classes -x 'META-INF/*' || case $? in 1|11) ;; *) exit 1;; esac; }; done
    touch "$T/classes/.aar-$n"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" \
  -J $T/generated-sources/r -F $T/resources.ap_
