#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it when it is not running,
# and makes the database pos112_main afresh, with the local user pos/pos that the tests and the example use.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start
fi
mariadb -e "DROP DATABASE IF EXISTS pos112_main; CREATE DATABASE pos112_main;
	CREATE OR REPLACE USER 'pos'@'localhost' IDENTIFIED BY 'pos';
	GRANT ALL ON pos112_main.* TO 'pos'@'localhost';"
mariadb pos112_main < pos112_main.sql
