#!/bin/sh
# Packs src/main/res, the npm assets and R.java's ids into target/pack/app.ap_; $1 is the local Maven repository.
set -e
m=$1; t=target/pack; r=$t/res
rm -rf $t; mkdir -p $t/e $t/n
cp -r src/main/res $r
{ echo '<resources>'
  awk '/final class/ {t = $5} /static int/ {n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
    print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"}' src/main/java/ch/mycomp/fintracemobile/R.java
  echo '</resources>'; } > $r/values/public.xml
(cd $t && npm pack -q @expo/vector-icons@14.1.0 @react-navigation/elements@2.9.47 >/dev/null)
tar xzf $t/expo-*.tgz -C $t/e; tar xzf $t/react-*.tgz -C $t/n
put() { b=${1%.*}; cp $1 $r/$4/$(echo "node_modules/$3/${b#$2/}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${1##*.}; }
for f in $t/e/package/build/vendor/react-native-vector-icons/Fonts/*.ttf; do put $f $t/e/package @expo/vector-icons raw; done
for f in $t/n/package/lib/module/assets/*-icon.png $t/n/package/lib/module/assets/*-mask.png; do
  put $f $t/n/package @react-navigation/elements drawable
done
unzip -qo $m/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d $t
aapt package -f -M src/main/AndroidManifest.xml -S $r \
  -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F $t/app.ap_
