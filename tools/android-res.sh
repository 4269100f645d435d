#!/bin/sh
# Build step run by maven-antrun-plugin (generate-sources): unpacks the AAR dependencies that Maven copied to
# target/aar (compile) and target/aar-test (test), compiles the resources with Debian's aapt into R.java and a
# resource apk that Robolectric loads, writes Robolectric's test_config.properties, and makes the truststore that
# lets the JVM trust the server stand-in's certificate.
# Usage: android-res.sh <basedir> <target dir> <jar tool>
set -e
BASE=$1; TARGET=$2; JAR=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = archive, $2 = folder
    mkdir -p "$2"
    if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}

# 1. AARs: each one into its own folder, its classes (and libs/*.jar) into the class folder of its scope.
for scope in aar:classes aar-test:test-classes; do
    dir=$TARGET/${scope%%:*}; out=$TARGET/${scope#*:}
    [ -d "$dir" ] || continue
    stamp=$dir/.stamp; sum=$(cat "$dir"/*.aar 2>/dev/null | cksum)
    [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -d "$out" ] && continue
    mkdir -p "$out"
    for aar in "$dir"/*.aar; do
        name=$(basename "$aar" .aar); rm -rf "${dir:?}/$name"; unpack "$aar" "$dir/$name"
        for j in "$dir/$name/classes.jar" "$dir/$name"/libs/*.jar; do
            [ -f "$j" ] && unpack "$j" "$out"
        done
    done
    rm -rf "$out/META-INF"
    echo "$sum" > "$stamp"
done

# 2. Resources: the app's first, then each library's (first wins); R classes for every library package with ids.
RES="-S $BASE/src/main/res"; EXTRA=""
for d in "$TARGET"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES="$RES -S ${d}res"
    if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        [ -f "$BASE/src/main/java/$(echo "$pkg" | tr . /)/R.java" ] && continue
        EXTRA="${EXTRA:+$EXTRA:}$pkg"
    fi
done
mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" $RES \
    -I "$FRAMEWORK" -J "$TARGET/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} -F "$TARGET/resources.ap_"

# 3. Robolectric's build-system properties.
mkdir -p "$TARGET/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$BASE/src/main/AndroidManifest.xml" \
    "$TARGET/resources.ap_" > "$TARGET/test-classes/com/android/tools/test_config.properties"

# 4. The truststore for the server stand-in's self-signed certificate.
CERT=$BASE/stubs/server/cert.pem
if [ -f "$CERT" ] && { [ ! -f "$TARGET/truststore.p12" ] || [ "$CERT" -nt "$TARGET/truststore.p12" ]; }; then
    rm -f "$TARGET/truststore.p12"
    "$(dirname "$JAR")/keytool" -importcert -noprompt -alias stub -file "$CERT" -keystore "$TARGET/truststore.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null
fi
