#!/bin/bash
# Called by Maven in generate-sources, after dependency:copy-dependencies put the AARs in
# <build dir>/aars (compile scope) and aars-test (test scope). Puts the AARs' classes.jar into
# classes resp. test-classes, and compiles res/ + assets/ with aapt v1 into app.ap_ (read by
# Robolectric) and the R classes of the app, of com.garrino.genericak and of every AAR with
# resources, all sharing the same ids.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=${1:-$PWD/target}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res) pkgs=com.garrino.genericak   # app res first: the first -S wins
unpack() { # $1 = folder of .aar files, $2 = where their classes go
  for f in "$T/$1"/*.aar; do
    d=$T/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$2"; done
    if [ "$1" = aars ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res"); pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
  done
}
unpack aars "$T/classes"
unpack aars-test "$T/test-classes"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/app.ap_"
# The project ships its own com.garrino.concoursinfirmier.Manifest (its permission names).
find "$T/generated-sources/r" -name Manifest.java -delete
