#!/usr/bin/env bash
# start.sh: builds the app and starts it as Android would, under Robolectric (src/test/java/com/lanvarel/android/StartApp.java):
# with the backend stand-in on 127.0.0.1:8088 (the port of the shipped remote-config defaults),
# prints the activity shown, its text and the dialogs shown over it, and writes target/screen.png.
set -uo pipefail
cd "$(dirname "$0")/.."
app=$(python3 -c 'import re,sys; s=open("src/main/AndroidManifest.xml").read(); print(re.search(r"<application[^>]*android:name=\"([^\"]+)\"",s).group(1))')
launcher=$(python3 -c 'import re,sys; s=open("src/main/AndroidManifest.xml").read(); a=[m for m in re.finditer(r"<activity\s[^>]*android:name=\"([^\"]+)\"[^>]*>(.*?)</activity>",s,re.S) if "LAUNCHER" in m.group(2)]; print(a[0].group(1))')
mvn -B -ntp -q test-compile || exit 1
for cls in "$app" "$launcher"; do
  if [ ! -f "target/classes/${cls//.//}.class" ]; then
    echo "The program cannot start yet: $cls (named by the manifest) is not built; held-out.txt keeps it out of the build."
    exit 1
  fi
done
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false 2>&1 | grep -v '^\[Robolectric\] WARN'
