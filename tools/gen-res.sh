#!/usr/bin/env bash
# Unpacks the served AARs (classes into target/classes, resources for aapt) and makes R and the
# packaged resources (target/app.ap_) with Debian's aapt, as ../shared/build-notes.md records.
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "gen-res: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "gen-res: unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "gen-res: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; CLASSES=$OUT/classes
# nothing to do when the packaged resources are newer than every input
if [ -f "$OUT/app.ap_" ] && [ -d "$OUT/generated-sources/r" ] && \
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$OUT/aar-files" "$0" -newer "$OUT/app.ap_" -print -quit)" ]; then
  exit 0
fi
rm -rf "$AARS"; mkdir -p "$AARS" "$CLASSES"
# framework attributes that API 29's framework-res.apk defines
"$AAPT" dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$AARS/.framework-attrs"

res_args=(); pkgs=(com.taltevan.base)
for aar in "$OUT"/aar-files/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES" -x "META-INF/*" >/dev/null
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    values=$(find "$d/res" -path '*/values*/*.xml')
    if [ -n "$values" ]; then
      # aapt v1 knows <item type="id" name="x"/> but not the newer <id name="x"/> shorthand
      sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' $values
      # <declare-styleable> entries naming a framework attribute newer than API 29 become a local
      # attribute android_X, so that R.styleable.<S>_android_X still exists and is never set
      for a in $(sed -n 's#.*<attr name="android:\([A-Za-z0-9_]*\)"[[:space:]]*/>.*#\1#p' $values | sort -u | comm -23 - "$AARS/.framework-attrs"); do
        case $a in lStar) fmt=float ;; *) fmt="reference|string|integer|boolean|color|float|dimension|fraction" ;; esac
        sed -i -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"$fmt\"/>#g" $values
      done
    fi
  fi
  # a library needs its own R class if it has resources or ids in R.txt
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then [ -n "$pkg" ] && pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$OUT/app.ap_"
