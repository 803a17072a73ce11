#!/usr/bin/env bash
# Builds the module and runs it in Apache OpenEJB's standalone server (ejbd on 127.0.0.1:4201), on
# PostgreSQL (127.0.0.1:5432, database test) and the directory stand-in (UnboundID's in-memory
# server on 127.0.0.1:10389, loaded from stubs/directory.ldif). Stays in the foreground; stopping it
# (Ctrl-C) stops the directory too.
set -euo pipefail
cd "$(dirname "$0")"
if [ -d /usr/lib/jvm/java-17-openjdk-amd64 ]; then
  export JAVA_HOME=/usr/lib/jvm/java-17-openjdk-amd64 PATH=/usr/lib/jvm/java-17-openjdk-amd64/bin:$PATH
fi

mvn -q -DskipTests package dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
psql -h 127.0.0.1 -U postgres -d test -q -v ON_ERROR_STOP=1 -f src/main/resources/schema.sql

home=$PWD/target/openejb-home
rm -rf "$home"
mkdir -p "$home/apps/A2M"
cp -r server/conf "$home/conf"
cp target/A2MEJB.jar "$home/apps/A2M/A2MEJB.jar"
cp A2MConfig.properties "$home/C:\\oneweb\\A2MConfig.properties"
classpath=$(cat target/classpath.txt)

java -cp "$classpath" com.unboundid.ldap.listener.InMemoryDirectoryServerTool \
  --baseDN dc=a2m,dc=local --port 10389 --ldifFile stubs/directory.ldif &
directory=$!
cd "$home"
java -Djdk.attach.allowAttachSelf=true -Dopenejb.home="$home" -cp "$classpath" org.apache.openejb.cli.Bootstrap start &
server=$!
trap 'kill $server $directory 2>/dev/null || true' EXIT INT TERM
wait $server
