#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, and creates the `apps`
# user and database from src/main/resources/schema.sql. Safe to run again.
set -e
cd "$(dirname "$0")"
if ! command -v mariadb >/dev/null; then
    apt-get update
    apt-get install -y mariadb-server
fi
service mariadb status >/dev/null || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS apps;
    CREATE USER IF NOT EXISTS 'apps'@'localhost' IDENTIFIED BY 'apps';
    GRANT ALL PRIVILEGES ON \`apps%\`.* TO 'apps'@'localhost';"
mariadb apps < src/main/resources/schema.sql
