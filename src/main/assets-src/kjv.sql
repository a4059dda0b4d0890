-- The bundled Bible version (King James Version, public domain), a few books, chapters and
-- verses, in the tables DataBaseManager reads. Regenerate from the repository root with:
--   rm -f src/main/assets/kjv.sqlite && sqlite3 src/main/assets/kjv.sqlite < src/main/assets-src/kjv.sql
-- ZTESTAMENT: 0 Old, 1 New. Chapters point at their book's Z_PK, segments (verses) at both.
CREATE TABLE ZCOVBIBLEBOOK (Z_PK INTEGER PRIMARY KEY, ZNUMBER INTEGER, ZNAME VARCHAR, ZSHORTNAME VARCHAR, ZTESTAMENT INTEGER);
CREATE TABLE ZCOVBIBLEBOOKCHAPTER (Z_PK INTEGER PRIMARY KEY, ZNUMBER INTEGER, ZBOOK INTEGER);
CREATE TABLE ZCOVBIBLEBOOKSEGMENT (Z_PK INTEGER PRIMARY KEY, ZNUMBER INTEGER, ZTEXT VARCHAR, ZISSTARTEDWITHNEWLINE INTEGER, ZBOOK INTEGER, ZCHAPTER INTEGER);
CREATE TABLE ZCOVBIBLEBOOKFOOTNOTE (Z_PK INTEGER PRIMARY KEY, ZNUMBER INTEGER, ZWORD VARCHAR, ZEXPLANATION VARCHAR, ZSEGMENT INTEGER);

INSERT INTO ZCOVBIBLEBOOK VALUES (1, 1, 'Genesis', 'Gen', 0);
INSERT INTO ZCOVBIBLEBOOK VALUES (2, 43, 'John', 'John', 1);

INSERT INTO ZCOVBIBLEBOOKCHAPTER VALUES (1, 1, 1);
INSERT INTO ZCOVBIBLEBOOKCHAPTER VALUES (2, 2, 1);
INSERT INTO ZCOVBIBLEBOOKCHAPTER VALUES (3, 1, 2);

INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (1, 1, 'In the beginning God created the heaven and the earth.', 1, 1, 1);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (2, 2, 'And the earth was without form, and void; and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters.', 0, 1, 1);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (3, 3, 'And God said, Let there be light: and there was light.', 0, 1, 1);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (4, 4, 'And God saw the light, that it was good: and God divided the light from the darkness.', 0, 1, 1);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (5, 5, 'And God called the light Day, and the darkness he called Night. And the evening and the morning were the first day.', 0, 1, 1);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (6, 1, 'Thus the heavens and the earth were finished, and all the host of them.', 1, 1, 2);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (7, 2, 'And on the seventh day God ended his work which he had made; and he rested on the seventh day from all his work which he had made.', 0, 1, 2);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (8, 3, 'And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made.', 0, 1, 2);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (9, 1, 'In the beginning was the Word, and the Word was with God, and the Word was God.', 1, 2, 3);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (10, 2, 'The same was in the beginning with God.', 0, 2, 3);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (11, 3, 'All things were made by him; and without him was not any thing made that was made.', 0, 2, 3);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (12, 4, 'In him was life; and the life was the light of men.', 0, 2, 3);
INSERT INTO ZCOVBIBLEBOOKSEGMENT VALUES (13, 5, 'And the light shineth in darkness; and the darkness comprehended it not.', 0, 2, 3);
