-- Learning content (version 6), run by GenericAKLearningDatabase. Quiz type 1 = generated, 2 = Lesson, 3 = Mini.
CREATE TABLE category (_id INTEGER PRIMARY KEY, parent_id INTEGER NOT NULL DEFAULT 0, name TEXT NOT NULL, description TEXT, position INTEGER DEFAULT 0);
CREATE TABLE category_explanation (_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER NOT NULL, text TEXT);
CREATE TABLE quiz (_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER NOT NULL DEFAULT 0, name TEXT, type INTEGER NOT NULL DEFAULT 2, is_free INTEGER NOT NULL DEFAULT 0, pass_mark REAL DEFAULT 0, max_mark REAL DEFAULT 0, position INTEGER DEFAULT 0);
CREATE TABLE question (_id INTEGER PRIMARY KEY AUTOINCREMENT, quiz_id INTEGER NOT NULL, text TEXT NOT NULL, media TEXT, mark REAL NOT NULL DEFAULT 1, position INTEGER DEFAULT 0);
CREATE TABLE quiz_question (quiz_id INTEGER NOT NULL, question_id INTEGER NOT NULL, position INTEGER DEFAULT 0, PRIMARY KEY (quiz_id, question_id));
CREATE TABLE answer (_id INTEGER PRIMARY KEY AUTOINCREMENT, question_id INTEGER NOT NULL, text TEXT NOT NULL, is_valid INTEGER NOT NULL DEFAULT 0, position INTEGER DEFAULT 0);

INSERT INTO category (_id, parent_id, name, description, position) VALUES
(1, 0, 'Concours infirmier', 'Épreuves du concours d''entrée en IFSI', 0),
(2, 1, 'Biologie humaine', 'Anatomie et physiologie des grandes fonctions', 1),
(3, 1, 'Calculs de doses', 'Conversions, dilutions et débits de perfusion', 2);

INSERT INTO category_explanation (category_id, text) VALUES
(3, 'Débit (mL/h) = volume (mL) / durée (h). Débit (gouttes/min) = volume (mL) × 20 / durée (min) avec un perfuseur standard de 20 gouttes par mL.');

INSERT INTO quiz (_id, category_id, name, type, is_free, pass_mark, max_mark, position) VALUES
(1, 2, 'Le cœur et la circulation', 2, 1, 2.5, 5, 1),
(2, 2, 'Le système respiratoire', 2, 0, 2, 4, 2),
(3, 2, 'Le système nerveux', 2, 0, 2.5, 5, 3),
(4, 3, 'Conversions d''unités', 2, 1, 2, 4, 1),
(5, 3, 'Débits de perfusion', 2, 0, 2.5, 5, 2);

INSERT INTO question (_id, quiz_id, text, media, mark, position) VALUES
(1, 1, 'Sur ce schéma du cœur, quelle cavité éjecte le sang vers l''aorte ?', 'coeur.png', 2, 1),
(2, 1, 'Quel vaisseau ramène le sang oxygéné des poumons au cœur ?', NULL, 1, 2),
(3, 1, 'Quelle est la fréquence cardiaque normale d''un adulte au repos ?', NULL, 1, 3),
(4, 1, 'Quelles cellules sanguines transportent l''oxygène ?', NULL, 1, 4),
(5, 2, 'Quel est le principal muscle de l''inspiration ?', NULL, 1, 1),
(6, 2, 'Où ont lieu les échanges gazeux ?', NULL, 2, 2),
(7, 2, 'Quelle est la fréquence respiratoire normale d''un adulte au repos ?', NULL, 1, 3),
(8, 3, 'Quelle partie du système nerveux central est contenue dans la colonne vertébrale ?', NULL, 1, 1),
(9, 3, 'Quel neurotransmetteur est libéré à la jonction neuromusculaire ?', NULL, 2, 2),
(10, 3, 'Quels éléments composent le système nerveux central ?', NULL, 2, 3),
(11, 4, 'Combien de milligrammes y a-t-il dans 1 gramme ?', NULL, 1, 1),
(12, 4, '0,5 L correspond à :', NULL, 1, 2),
(13, 4, 'Combien de microgrammes y a-t-il dans 2 mg ?', NULL, 2, 3),
(14, 5, 'Une perfusion de 1 000 mL doit passer en 8 heures. Quel est le débit ?', NULL, 2, 1),
(15, 5, 'Avec un perfuseur de 20 gouttes/mL, 500 mL en 4 heures donnent environ :', NULL, 2, 2),
(16, 5, 'Un pousse-seringue délivre 2 mL/h d''une seringue de 48 mL. Combien de temps dure-t-elle ?', NULL, 1, 3);

INSERT INTO answer (question_id, text, is_valid, position) VALUES
(1, 'Le ventricule gauche', 1, 1), (1, 'Le ventricule droit', 0, 2), (1, 'L''oreillette gauche', 0, 3), (1, 'L''oreillette droite', 0, 4),
(2, 'Les veines pulmonaires', 1, 1), (2, 'L''artère pulmonaire', 0, 2), (2, 'La veine cave supérieure', 0, 3), (2, 'L''aorte', 0, 4),
(3, '60 à 100 battements/min', 1, 1), (3, '30 à 50 battements/min', 0, 2), (3, '110 à 140 battements/min', 0, 3),
(4, 'Les hématies', 1, 1), (4, 'Les globules rouges', 1, 2), (4, 'Les plaquettes', 0, 3), (4, 'Les lymphocytes', 0, 4),
(5, 'Le diaphragme', 1, 1), (5, 'Les abdominaux', 0, 2), (5, 'Le muscle cardiaque', 0, 3),
(6, 'Dans les alvéoles pulmonaires', 1, 1), (6, 'Dans la trachée', 0, 2), (6, 'Dans les bronches', 0, 3), (6, 'Dans le larynx', 0, 4),
(7, '12 à 20 cycles/min', 1, 1), (7, '4 à 8 cycles/min', 0, 2), (7, '25 à 35 cycles/min', 0, 3),
(8, 'La moelle épinière', 1, 1), (8, 'Le cervelet', 0, 2), (8, 'Le cerveau', 0, 3),
(9, 'L''acétylcholine', 1, 1), (9, 'La dopamine', 0, 2), (9, 'La sérotonine', 0, 3), (9, 'L''insuline', 0, 4),
(10, 'L''encéphale', 1, 1), (10, 'La moelle épinière', 1, 2), (10, 'Les nerfs crâniens', 0, 3), (10, 'Les ganglions rachidiens', 0, 4),
(11, '1 000 mg', 1, 1), (11, '100 mg', 0, 2), (11, '10 mg', 0, 3), (11, '10 000 mg', 0, 4),
(12, '500 mL', 1, 1), (12, '50 mL', 0, 2), (12, '5 mL', 0, 3), (12, '5 000 mL', 0, 4),
(13, '2 000 µg', 1, 1), (13, '200 µg', 0, 2), (13, '20 µg', 0, 3), (13, '20 000 µg', 0, 4),
(14, '125 mL/h', 1, 1), (14, '100 mL/h', 0, 2), (14, '80 mL/h', 0, 3), (14, '150 mL/h', 0, 4),
(15, '42 gouttes/min', 1, 1), (15, '21 gouttes/min', 0, 2), (15, '84 gouttes/min', 0, 3), (15, '60 gouttes/min', 0, 4),
(16, '24 heures', 1, 1), (16, '12 heures', 0, 2), (16, '48 heures', 0, 3);
