#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and runs Debian's aapt
# to make R.java for the app and every R package the code imports, and the resource APK for Robolectric.
# Usage: tools/android-res.sh <basedir> <build-dir>
set -euo pipefail
base=$1; out=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
# R packages the app's code imports besides the manifest's own and the AARs'
APP_PACKAGES="com.melvavik.kcm:com.melvavik.core:su.calvarel.watl:butterknife:com.jaychang.sa.twitter"

mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"
res_args=(); packages=""
unpack() { # <aar> <classes-dir> <with-res>
  local aar=$1 dest=$2 name dir
  name=$(basename "$(dirname "$(dirname "$aar")")")-$(basename "$aar" .aar); dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ "$3" = yes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ "$3" = yes ] && [ -f "$dir/AndroidManifest.xml" ]; then
    local pkg; pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
  return 0
}
IFS=: read -r -a main_aars < "$out/aar-main.txt" || true
IFS=: read -r -a test_aars < "$out/aar-test.txt" || true
for a in "${main_aars[@]}"; do [ -n "$a" ] && unpack "$a" "$out/classes" yes; done
for a in "${test_aars[@]}"; do
  [ -n "$a" ] || continue
  case ":${main_aars[*]// /:}:" in *":$a:"*) continue;; esac
  unpack "$a" "$out/test-classes" no
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$out/generated-sources/r" --extra-packages "$APP_PACKAGES$packages" -F "$out/app-res.ap_"
