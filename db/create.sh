#!/usr/bin/env bash
# Drops and creates the events database on this machine's PostgreSQL, from db/schema.sql.
set -euo pipefail
cd "$(dirname "$0")"
psql -q -h 127.0.0.1 -U postgres -c 'DROP DATABASE IF EXISTS events' -c 'CREATE DATABASE events'
psql -q -h 127.0.0.1 -U postgres -d events -v ON_ERROR_STOP=1 -f schema.sql
