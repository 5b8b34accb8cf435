#!/usr/bin/env bash
# compile-all.sh [PATH-PREFIX...]
# Compiles every file of src/main/java, held out or not, with stubs/ and R, and prints the errors
# grouped per file (all of them in target/compile-all/errors.txt):
#  1. Kotlin (the `all` profile of pom.xml): kotlinc reads every .kt and .java file and reports the
#     errors of the .kt files; its classes go to target/compile-all/classes, never target/classes.
#  2. javac over every .java file against the classes of the last normal build (target/classes),
#     so a Java file that uses a held-out Kotlin class shows that as an error too.
# Then it names the held-out entries whose files showed no error: candidates to bring in.
# With PATH-PREFIX arguments (relative to src/main/java) it prints only the files under them.
set -uo pipefail
cd "$(dirname "$0")/.."
out=target/compile-all
mkdir -p "$out"
[ -d target/classes/androidx ] || mvn -B -ntp -q generate-sources
mvn -B -ntp -Pall compile > "$out/kotlin.log" 2>&1
mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" > /dev/null 2>&1
find src/main/java stubs target/generated-sources/r -name '*.java' > "$out/java-files.txt"
rm -rf "$out/java-classes"; mkdir -p "$out/java-classes"
javac -d "$out/java-classes" -cp "target/classes:$(cat "$out/cp.txt")" -encoding UTF-8 -proc:none -nowarn \
  -Xmaxerrs 1000000 -Xlint:none @"$out/java-files.txt" > "$out/javac.log" 2>&1
python3 - "$out" "$@" <<'PY'
import os, re, sys, collections
out, prefixes = sys.argv[1], sys.argv[2:]
root = os.getcwd() + '/'
errs = collections.defaultdict(list)
for line in open(out + '/kotlin.log', errors='replace'):
    m = re.match(r'\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)', line.rstrip())
    if m:
        errs[m.group(1).replace(root, '')].append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
for line in open(out + '/javac.log', errors='replace'):
    m = re.match(r'(\S+\.java):(\d+): error: (.*)', line.rstrip())
    if m:
        errs[m.group(1).replace(root, '')].append('%s %s' % (m.group(2), m.group(3)))
def rel(p):
    return p[len('src/main/java/'):] if p.startswith('src/main/java/') else p
with open(out + '/errors.txt', 'w') as f:
    for p in sorted(errs):
        f.write('== %s (%d)\n' % (p, len(errs[p])))
        for e in errs[p]:
            f.write('   ' + e + '\n')
shown = [p for p in sorted(errs) if not prefixes or any(rel(p).startswith(x) for x in prefixes)]
for p in shown:
    print('== %s (%d)' % (p, len(errs[p])))
    for e in errs[p][:40]:
        print('   ' + e)
    if len(errs[p]) > 40:
        print('   ... %d more in %s/errors.txt' % (len(errs[p]) - 40, out))
bad = {rel(p) for p in errs}
ready = []
for line in open('held-out.txt'):
    path = line.split('\t')[0].strip()
    if not path or path.startswith('#'):
        continue
    if prefixes and not any(path.startswith(x) or x.startswith(path) for x in prefixes):
        continue
    if not any(b == path or b.startswith(path.rstrip('/') + '/') for b in bad):
        ready.append(path)
print('\n%d files with errors shown (%d in all); %d errors in all' % (len(shown), len(errs), sum(map(len, errs.values()))))
if ready:
    print('held-out entries whose files show no error of their own (bring them in, build, and keep out again what fails through what it uses):')
    for p in ready:
        print('   ' + p)
if 'BUILD SUCCESS' not in open(out + '/kotlin.log', errors='replace').read() and not any(p.endswith('.kt') for p in errs):
    print('Kotlin failed without file errors: see %s/kotlin.log' % out)
PY
