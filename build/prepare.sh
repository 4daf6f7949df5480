#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, execution "prepare"):
#  1. unpacks the AARs that Maven copied to target/aar-files (material-dialogs' rewritten to AndroidX
#     first) and puts their classes (classes.jar, libs/*.jar) into target/classes, which javac, kotlinc
#     and the tests have on their class path,
#  2. copies src/main/java to target/main-src, less the files named in build/left-out.txt, and the
#     SDK stand-ins of stubs/sdk beside them,
#  3. has aapt2 build R (app and AAR packages) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# AARs of versions that pom.xml no longer names go; the unpack is redone when the set of AARs changes
want=$(grep -oE '<artifactItem><groupId>[^<]+</groupId><artifactId>[^<]+</artifactId><version>[^<]+</version><type>aar<' pom.xml \
  | sed -E 's#.*<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>.*#\1.\2-\3.aar#')
for a in $T/aar-files/*.aar; do grep -qxF "$(basename "$a")" <<<"$want" || rm -f "$a"; done
stamp=$(ls $T/aar-files | md5sum | cut -c1-32)
if [ "$(cat $T/lib-classes/.unpacked 2>/dev/null)" != "$stamp" ]; then
  rm -rf $T/lib-classes $T/aar && mkdir -p $T/lib-classes
  for a in $T/aar-files/*.aar; do
    n=$(basename "$a" .aar)
    # material-dialogs (and the progress bar it draws) is built on the support library: the jetifier rewrites it
    # to AndroidX (build/Jetify.java), so that its colour chooser, a DialogFragment, runs in the app's AndroidX activities
    case $n in com.afollestad.material-dialogs.*|me.zhanghai.android.materialprogressbar.*)
      mkdir -p $T/aar && java -cp "$T/jetifier/*" build/Jetify.java "$a" $T/aar/$n.aar; a=$T/aar/$n.aar;; esac
    mkdir -p $T/aar/$n && unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d $T/aar/$n >/dev/null 2>&1 || true
  done
  for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/lib-classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  echo "$stamp" > $T/lib-classes/.unpacked
fi
# a fresh class folder each build (a copy of the library classes), so no class of a file
# that is left out lingers from an earlier build
rm -rf $T/classes && cp -a $T/lib-classes $T/classes

rm -rf $T/main-src && mkdir -p $T/main-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
   | grep -vxF -f ../../../build/left-out.txt | tar cf - -T -) | tar xf - -C $T/main-src
# stand-ins for outside SDKs that no registry serves (stubs/sdk) compile with the app
[ -d stubs/sdk ] && cp -rp stubs/sdk/. $T/main-src/

# AAR resources, readied for aapt by build/aar_res.py
rm -rf $T/aar-res
python3 build/aar_res.py $T/aar $T/aar-res $FW > $T/aar-res.args
extra=$(sed -n 2p $T/aar-res.args)
# aapt2 (Debian's aapt package): aapt1 wants attr as type 0x01, but the code holds attr ids as 0x7f04xxxx.
# Each AAR's res is an overlay, then the app's, so the app's values win; R keeps the ids that the code
# holds as numbers (build/stable_ids.py).
rm -rf $T/aapt2 && mkdir -p $T/aapt2
overlays=""
for d in $(sed -n 1p $T/aar-res.args | sed 's/-S //g') src/main/res; do
  z=$T/aapt2/$(basename $(dirname $d/x))-$(echo $d | md5sum | cut -c1-8).zip
  aapt2 compile --dir $d -o $z
  overlays="$overlays -R $z"
done
python3 build/stable_ids.py src/main/java kjv.bible.kingjamesbible $T/aar-res src/main/res > $T/aapt2/stable-ids.txt
aapt2 link --auto-add-overlay --no-version-vectors --manifest src/main/AndroidManifest.xml -I $FW -A src/main/assets $overlays \
  --stable-ids $T/aapt2/stable-ids.txt --extra-packages "$extra" --java $T/main-src -o $T/resources.ap_ ${AAPT_ARGS:-}

# android:lStar (API 31) is unknown to aapt here, but AndroidX reads its styleable index: give it the
# index of the library's own lStar attribute, which carries the same value
find $T/main-src -name R.java -exec sed -i -E \
  's/^(\s*)public static final int (\w+)_lStar ?= ?([0-9]+);/&\n\1public static final int \2_android_lStar=\3;/' {} +

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=kjv.bible.kingjamesbible
EOT
