#!/bin/bash
# Run by Maven before compiling: unpacks the AARs in target/aar, puts their classes in
# target/classes, links src/main/res with their res/ into target/app.ap_ with Debian's aapt
# and compiles the libraries' R classes. The app's own R is the hand-written R.java.
set -e
T=target
rm -rf $T/aar-x $T/gen
mkdir -p $T/aar-x $T/classes $T/gen
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $aar .aar)
  unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $T/classes; done
  [ -d $d/res ] || continue
  # aapt v1 reads neither aapt2's syntax nor the framework resources newer than API 29.
  rm -rf $d/res/*-v3?
  find $d/res -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  find $d/res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=($(grep -o -m1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $T/gen -F $T/app.ap_
rm $T/gen/com/zaltazo/app/R.java
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
