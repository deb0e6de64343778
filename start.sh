#!/usr/bin/env bash
# Builds the war and runs it in Tomcat 7.0.109 as context /Eos (in the foreground; "start.sh start"
# runs it in the background, "start.sh stop" stops it).
# Tomcat comes from its Maven Central distribution into target/, with the ECJ that compiles JSPs on
# Java 17 in place of its own; -DisEclipse=1 makes the program's own paths resolve on Linux.
set -euo pipefail
cd "$(dirname "$0")"
tomcat=target/apache-tomcat-7.0.109
action=${1:-run}
if [ "$action" != stop ]; then
  mvn -B -q package -DskipTests
  if [ ! -d "$tomcat" ]; then
    mvn -B -q dependency:unpack -Dartifact=org.apache.tomcat:tomcat:7.0.109:tar.gz -DoutputDirectory=target/
    rm -f "$tomcat"/lib/ecj-*.jar
    mvn -B -q dependency:copy -Dartifact=org.eclipse.jdt:ecj:3.26.0 -DoutputDirectory="$tomcat/lib"
  fi
  rm -rf "$tomcat/webapps/Eos" "$tomcat/webapps/Eos.war"
  cp target/Eos.war "$tomcat/webapps/Eos.war"
fi
export CATALINA_OPTS="${CATALINA_OPTS:-} -DisEclipse=1"
# the services (README "Services"): ImageCompress's destination folder, and DbOperation's PostgreSQL
# programs from stubs/ (EOS_PG_PORT, default 5432, is the port they use)
mkdir -p "$(sed -n 's/^destination_folder=//p' src/main/resources/conf.properties)"
export PATH="$PWD/stubs:$PATH"
exec "$tomcat/bin/catalina.sh" "$action"
