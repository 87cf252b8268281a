#!/usr/bin/env bash
# Runs in Maven's initialize phase: puts the AARs' classes on the class paths, compiles the app's
# and the libraries' resources with Debian's aapt (R for each library package, ids of R.java kept
# through res/values/public.xml) and tells Robolectric where they are.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# Dagger must write the component again on every build
rm -f $T/classes/io/aayush/relabs/DaggerReLabsApplication_HiltComponents* $T/classes/io/aayush/relabs/ReLabsApplication_HiltComponents*.class

explode() { # aar dir, class output dir
  local aar=$1 out=$2 d=$T/aar/$(basename "$1" .aar)
  mkdir -p "$out"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; /<attr name="android:lStar"\/>/d' {} + 2>/dev/null || true
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  return 0
}
res=(-S src/main/res) pkgs=()
for a in $T/aars/main/*.aar; do
  explode "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $T/aars/test/*.aar; do explode "$a" $T/test-classes; done

GEN=$T/generated-sources/r
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" -I $FW \
  -J $GEN -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f $GEN/io/aayush/relabs/R.java   # the app's R.java is committed
# android:lStar (API 31) is unknown to the API 29 framework: the field stands for the library's own attr
find $GEN -name R.java -exec sed -i -E 's/^(\s*public static int ColorStateListItem_lStar=)([0-9]+);/&\n    public static int ColorStateListItem_android_lStar=\2;/' {} +

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=io.aayush.relabs
P
