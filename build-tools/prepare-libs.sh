#!/usr/bin/env bash
# Step one of the build: fetches the libraries in build-tools/libs.txt from Maven and lays them out in
# build/libs for the Maven build (pom.xml, profile "aars"), since Maven puts no AAR on a class path:
#   build/libs/aar-classes.jar  the classes of every library (each AAR's classes.jar and inner jars, and the jars)
#   build/libs/res/<name>/      each AAR's resources, mended for Debian's aapt
#   build/libs/packages.txt     each AAR's package, for aapt --extra-packages
set -euo pipefail
cd "$(dirname "$0")/.."
out=build/libs
rm -rf "$out" && mkdir -p "$out/dl" "$out/jars" "$out/res" "$out/merged"
deps=$(grep -v '^#' build-tools/libs.txt | awk -F: 'NF>=4 {printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>", $1, $2, $3, $4}')
cat > "$out/libs.pom" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libs</artifactId><version>1</version>
<dependencies>$deps</dependencies></project>
POM
mvn -q -B -f "$out/libs.pom" dependency:copy-dependencies -DoutputDirectory="$PWD/$out/dl" -Dmdep.prependGroupId=true
: > "$out/packages.txt"
for f in "$out"/dl/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.jar) cp "$f" "$out/jars/$name.jar" ;;
    *.aar)
      tmp=$(mktemp -d)
      unzip -q -o "$f" -d "$tmp"
      [ -f "$tmp/classes.jar" ] && cp "$tmp/classes.jar" "$out/jars/$name.jar"
      for inner in "$tmp"/libs/*.jar; do [ -f "$inner" ] && cp "$inner" "$out/jars/$name-$(basename "$inner")"; done
      if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
        cp -r "$tmp/res" "$out/res/$name"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && echo "$pkg" >> "$out/packages.txt"
      fi
      rm -rf "$tmp" ;;
  esac
done
python3 build-tools/fix-aar-res.py "$out/res"
# one class path jar: later jars don't overwrite the classes of earlier ones
( cd "$out/merged" && for j in ../jars/*.jar; do unzip -qq -n "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true; done )
( cd "$out/merged" && jar cf ../aar-classes.jar . )
rm -rf "$out/merged"
echo "prepared $(ls "$out/jars" | wc -l) jars, $(ls "$out/res" | wc -l) resource folders in $out"
