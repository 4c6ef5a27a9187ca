-- Sample data of constitution-2.data: schema and made-up text in Arabic and French.
-- Each statement ends with ";" at the end of a line.
CREATE TABLE Menu (ID INTEGER PRIMARY KEY, Name_ar TEXT, Name_fr TEXT);
CREATE TABLE Content (ID INTEGER PRIMARY KEY, ID_Menu INTEGER, Title_ar TEXT, Title_fr TEXT, Name_ar TEXT, Name_fr TEXT, Content_ar TEXT, Content_fr TEXT);
CREATE TABLE About (ID INTEGER PRIMARY KEY, Content_ar TEXT, Content_fr TEXT);
INSERT INTO Menu VALUES (1, 'الباب الأول: أحكام عامة', 'Chapitre premier : Dispositions générales');
INSERT INTO Menu VALUES (2, 'الباب الثاني: الحقوق والحريات', 'Chapitre II : Droits et libertés');
INSERT INTO Menu VALUES (3, 'الباب الثالث: أحكام ختامية', 'Chapitre III : Dispositions finales');
INSERT INTO Menu VALUES (98, 'حول التطبيق', 'À propos');
INSERT INTO Menu VALUES (99, 'الإعدادات', 'Paramètres');
INSERT INTO Content VALUES (1, 1, 'أحكام عامة', 'Dispositions générales', 'الفصل 1', 'Article 1',
'هذا نص تجريبي: الدولة في خدمة المواطنين وتعمل على رعاية مصالحهم.',
'Texte d''exemple : l''État est au service des citoyens et veille à leurs intérêts.');
INSERT INTO Content VALUES (2, 1, NULL, NULL, 'الفصل 2', 'Article 2',
'تضمن الدولة حق المواطنين في الاطلاع على هذا النص التجريبي.<br>ويُنشر في كل الجهات.',
'L''État garantit aux citoyens l''accès à ce texte d''exemple.<br>Il est publié dans toutes les régions.');
INSERT INTO Content VALUES (3, 1, NULL, NULL, 'الفصل 3', 'Article 3',
'العربية هي لغة هذا النص والفرنسية لغة ترجمته.',
'L''arabe est la langue de ce texte et le français celle de sa traduction.');
INSERT INTO Content VALUES (4, 1, NULL, NULL, 'الفصل 4', 'Article 4',
'يتقاسم المواطنون والدولة في هذا المثال مسؤولية واحدة. تمسك كل بلدية سجلا عموميا، ولكل جهة مجلس منتخب، وتجيب مصالح الإدارة عن الطلبات في آجال معقولة. تنطبق قواعد هذا النص الخيالي على الجميع دون تمييز. وعلى كل واحد في الختام أن يحمي التراث المشترك.',
'Les citoyens et l''État partagent dans cet exemple une même responsabilité. Chaque commune tient un registre public, chaque région dispose d''un conseil élu, et les services de l''administration répondent aux demandes dans des délais raisonnables. Les règles de ce texte fictif s''appliquent à tous sans distinction. Il appartient enfin à chacun de protéger le patrimoine commun.');
INSERT INTO Content VALUES (5, 1, NULL, NULL, 'الفصل 5', 'Article 5',
'يشارك المواطنون في الحياة العامة حسب ما يضبطه هذا المثال.',
'Les citoyens participent à la vie publique selon les règles de cet exemple.');
INSERT INTO Content VALUES (6, 2, 'الحقوق والحريات', 'Droits et libertés', 'الفصل 6', 'Article 6',
'لكل المواطنين حرية الرأي والتعبير في هذا المثال.',
'Tous les citoyens jouissent de la liberté d''opinion et d''expression dans cet exemple.');
INSERT INTO Content VALUES (7, 3, 'أحكام ختامية', 'Dispositions finales', NULL, NULL,
'يدخل هذا النص التجريبي حيز النفاذ بعد نشره، ويُعرض على المواطنين.',
'Ce texte d''exemple entre en vigueur après sa publication et il est présenté aux citoyens.');
INSERT INTO About VALUES (1,
'هذا التطبيق مثال يعرض نص دستور خيالي باللغتين العربية والفرنسية. كل النصوص الواردة فيه مختلقة.',
'Cette application d''exemple présente le texte d''une constitution fictive en arabe et en français. Tous les textes qu''elle contient sont inventés.');
