#!/usr/bin/env bash
# Run by Maven (generate-sources) after it writes target/classpath.txt: unpacks each AAR on it (classes into
# target/classes or, for test libraries, target/test-classes; res/ for aapt), then makes com.solnovan.R,
# the R of each library with resources, and the resource package that Robolectric loads, with Debian's
# aapt2 (from its aapt package: aapt 1 cannot give attr the type id 0x04 that androidx/cardview/R.java holds).
set -euo pipefail
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for f in $(tr : " " < "$T/classpath.txt"); do
  [[ $f == *.aar ]] || continue
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true; fi
  dest="$T/classes"; [[ $f == */androidx/test/* ]] && dest="$T/test-classes"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [[ $f != */androidx/test/* ]]; then
    aapt2 compile --dir "$d/res" -o "$d/res.zip"; res+=("$d/res.zip"); [ "$p" = androidx.cardview ] || pkgs+=("$p")
  fi
done
aapt2 compile --dir src/main/res -o "$T/res.zip"
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${res[@]}" -R "$T/res.zip" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --stable-ids build/ids-cardview.txt -o "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.solnovan
PROPS
