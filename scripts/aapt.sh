#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, androidx.test's
# monitor into target/test-classes), then has Debian's aapt make R for the app and the libraries
# whose R their classes use, plus the resource APK that Robolectric loads.
set -e
FRAMEWORK="$1"
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  unzip -q -o "$a" -d "$d"
  out=$T/classes; [[ $n == monitor-* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -d "$d/res" ] && PKGS+=("$pkg")
done
# Only the library packages whose R class some library's bytecode names.
USED=$(grep -rhoa --include='*.class' -E '[A-Za-z0-9_/]+/R\$' $T/classes | sort -u)
EXTRA=()
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  if grep -qx "${p//.//}/R\\$" <<<"$USED"; then EXTRA+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES[@]}" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${EXTRA[*]}")"
