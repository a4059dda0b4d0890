-- The user database (Bibles, Bookmarks, Markers, Notes, Sermons, Theses) as BibleContentProvider
-- and DataBaseManager create it, with the bundled version (bible.info) in Bibles. Regenerate with:
--   rm -f src/main/assets/userdata.sqlite && sqlite3 src/main/assets/userdata.sqlite < src/main/assets-src/userdata.sql
CREATE TABLE "Bibles" ("_id" INTEGER PRIMARY KEY NOT NULL, "version" INTEGER, "name" CHAR, "short_name" CHAR, "url" CHAR, "hash" CHAR, "file" CHAR, "image_url" CHAR);
CREATE TABLE "Bookmarks" ("_id" INTEGER PRIMARY KEY NOT NULL, "version" INTEGER, "book" INTEGER, "chapter" INTEGER, "verse" INTEGER, "text" CHAR);
CREATE TABLE "Markers" ("_id" INTEGER PRIMARY KEY NOT NULL, "version" INTEGER, "book" INTEGER, "chapter" INTEGER, "verse" INTEGER, "color" INTEGER);
CREATE TABLE "Notes" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "text" CHAR, "create_date" date DEFAULT CURRENT_DATE);
CREATE TABLE "Sermons" ("_id" INTEGER PRIMARY KEY NOT NULL, "title" CHAR, "date" CHAR, "author" CHAR);
CREATE TABLE "Theses" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sermon_id INTEGER, theses_id INTEGER, "name" CHAR, "body" CHAR, "links" CHAR, "comment" CHAR);
INSERT INTO "sqlite_sequence" VALUES ('Notes', 1);
INSERT INTO "Bibles" ("_id", "version", "name", "short_name", "url", "hash", "file", "image_url")
  VALUES (1, 1, 'King James Version', 'KJV', 'kjv.sqlite', '', 'copy_from_assets', '');
