#!/usr/bin/env bash
# Run by Maven: AAR classes into target/classes; all resources into R classes and target/app.apk.
set -eu
cd "$(dirname "$0")"
t=target
rm -rf $t/res $t/generated-sources/r
mkdir -p $t/res $t/classes $t/generated-sources/r
baoming= ziyuan=
for aar in $t/aar/*.aar; do
    d=$t/res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    baoming=$baoming:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$d.zip"; ziyuan="$ziyuan -R $d.zip"; fi
done
aapt2 compile --dir src/main/res -o $t/res/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --java $t/generated-sources/r --auto-add-overlay --extra-packages "${baoming#:}" $ziyuan -R $t/res/app.zip -o $t/app.apk
