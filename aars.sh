#!/bin/sh
# Called by pom.xml (generate-sources). Unpacks each AAR that Maven copied into target/aar-files/main
# (and /test) into target/aars/<artifact> (target/test-aars/<artifact>), then runs aapt once: it links
# src/main/res with every AAR's res/ into target/resources.ap_ and writes R, with final ids, for the
# app and for each library package into target/generated-sources/r.
set -e
cd "$(dirname "$0")/target"
unpack() { # $1: folder of .aar files, $2: where each is unpacked
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    out="$2/$(basename "$f" .aar)"; f="$PWD/$f"
    [ -d "$out" ] && [ ! "$f" -nt "$out" ] && continue
    rm -rf "$out"; mkdir -p "$out"
    if command -v unzip >/dev/null; then unzip -qo "$f" -d "$out"; else (cd "$out" && jar xf "$f"); fi
    touch "$out"
  done
}
unpack aar-files/main aars
unpack aar-files/test test-aars
pkgs=""; res=""; assets=""
for d in aars/*; do
  [ -d "$d/res" ] && res="$res -S target/$d/res"
  # A library needs its own R class only if its R.txt lists resources.
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
cd ..
[ -d src/main/assets ] && assets="-A src/main/assets"
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
