/*
 * Upgrades an existing local database in place and then moves its catalogue data into a new table
 * layout. addCaposBaseDados adds missing columns, language rows, a units table and a date table
 * through BaseDados, then hands the context to AddMoedas. addFichasNovaTabela reads the baseDados
 * field that one of the other two methods sets, and it runs only when fichasTecnicasi18n is
 * absent. It edits selected records, reads ten catalogue tables into flat string arrays and
 * creates the new tables. It then copies the data through a chain of ten threads that start one
 * after another; the last thread deletes selected records and restarts the app on the UI thread.
 */
package com.solnovan;

import android.content.Context;

public class addCamposBaseDados {

    /**
     * Set by addCaposBaseDados and apagarFichas. addFichasNovaTabela uses it without creating one,
     * so one of those two must run first on the same instance.
     */
    BaseDados baseDados;
    /**
     * Created in addCaposBaseDados and used once there, as its final step.
     */
    AddMoedas addMoedas;

    /**
     * Meant to be safe to call on every start. Each column or table step is guarded by
     * checkExisteRow or existe and acts only when that check returns false. The language inserts
     * and the addMoedas call have no guard and run every time.
     */
    public void addCaposBaseDados(Context myContext){

        // A new BaseDados on each call, kept in the field so addFichasNovaTabela can later use the
        // same instance.
        baseDados = new BaseDados(myContext);
        addMoedas = new AddMoedas();
        // Each table and column pair is checked on its own, so a database missing only some
        // Imagens columns gets just those added. The ten tables below all get Imagens.
        if(!baseDados.checkExisteRow("PeixesDoce", "Imagens")){
            baseDados.adicionarColuna("PeixesDoce", "Imagens");
        }
        if(!baseDados.checkExisteRow("Plantas", "Imagens")){
            baseDados.adicionarColuna("Plantas", "Imagens");
        }
        if(!baseDados.checkExisteRow("InvertsDoce", "Imagens")){
            baseDados.adicionarColuna("InvertsDoce", "Imagens");
        }
        if(!baseDados.checkExisteRow("Algas", "Imagens")){
            baseDados.adicionarColuna("Algas", "Imagens");
        }
        if(!baseDados.checkExisteRow("Diversos", "Imagens")){
            baseDados.adicionarColuna("Diversos", "Imagens");
        }
        if(!baseDados.checkExisteRow("Doencas", "Imagens")){
            baseDados.adicionarColuna("Doencas", "Imagens");
        }
        if(!baseDados.checkExisteRow("DoencasPlantas", "Imagens")){
            baseDados.adicionarColuna("DoencasPlantas", "Imagens");
        }
        if(!baseDados.checkExisteRow("PeixesSalgada", "Imagens")){
            baseDados.adicionarColuna("PeixesSalgada", "Imagens");
        }
            if(!baseDados.checkExisteRow("Corais", "Imagens")){
                baseDados.adicionarColuna("Corais", "Imagens");
            }
                if(!baseDados.checkExisteRow("InvertsSalgada", "Imagens")){
                    baseDados.adicionarColuna("InvertsSalgada", "Imagens");
                }
        // Only six tables get NomeSemAcentosPT; Algas, Diversos, Doencas and DoencasPlantas are
        // left unchanged.
        if(!baseDados.checkExisteRow("PeixesDoce", "NomeSemAcentosPT")){
            baseDados.adicionarColuna("PeixesDoce", "NomeSemAcentosPT");
        }
        if(!baseDados.checkExisteRow("Plantas", "NomeSemAcentosPT")){
            baseDados.adicionarColuna("Plantas", "NomeSemAcentosPT");
        }
        if(!baseDados.checkExisteRow("InvertsDoce", "NomeSemAcentosPT")){
            baseDados.adicionarColuna("InvertsDoce", "NomeSemAcentosPT");
        }
            if(!baseDados.checkExisteRow("PeixesSalgada", "NomeSemAcentosPT")){
                baseDados.adicionarColuna("PeixesSalgada", "NomeSemAcentosPT");
            }
            if(!baseDados.checkExisteRow("Corais", "NomeSemAcentosPT")){
                baseDados.adicionarColuna("Corais", "NomeSemAcentosPT");
            }
                if(!baseDados.checkExisteRow("InvertsSalgada", "NomeSemAcentosPT")){
                    baseDados.adicionarColuna("InvertsSalgada", "NomeSemAcentosPT");
                }
        // Language rows with ids 4 to 13, each with 0 as the third argument and a two-letter code.
        // These run on every call, so what happens when a row already exists depends on
        // InserirIdiomas.
        baseDados.InserirIdiomas(4, "Français", 0, "FR");
        baseDados.InserirIdiomas(5, "Deutsch", 0, "DE");
        baseDados.InserirIdiomas(6, "Italiano", 0, "IT");
        baseDados.InserirIdiomas(7, "中國人", 0, "ZH");
        baseDados.InserirIdiomas(8, "日本人", 0, "JA");
        baseDados.InserirIdiomas(9, "한국어", 0, "KO");
        baseDados.InserirIdiomas(10, "русский", 0, "RU");
        baseDados.InserirIdiomas(11, "हिन्दी", 0, "HI");
        baseDados.InserirIdiomas(12, "عربى", 0, "AR");
        baseDados.InserirIdiomas(13, "Türk", 0, "TR");


        // Only Cobre is checked. If it is absent, all eight parameter columns are added in the
        // order listed.
        if(! baseDados.checkExisteRow("ParametrosNovo", "Cobre") ) {
            // If one add throws, the rest of this block is skipped and the exception is discarded.
            // Once Cobre exists, the guard skips the whole block on later runs, so any column
            // after the failing one stays missing.
            try {
                baseDados.adicionarColuna("ParametrosNovo", "Cobre");
                baseDados.adicionarColuna("ParametrosNovo", "Iodo");
                baseDados.adicionarColuna("ParametrosNovo", "Potassio");
                baseDados.adicionarColuna("ParametrosNovo", "Estroncio");
                baseDados.adicionarColuna("ParametrosNovo", "Silicatos");
                baseDados.adicionarColuna("ParametrosNovo", "CO2");
                baseDados.adicionarColuna("ParametrosNovo", "DioxidoSilicio");
                baseDados.adicionarColuna("ParametrosNovo", "Oxigenio");
            }catch (Exception e){
            }
        }
        // The same guarded pattern, with the exception discarded, for a single ImgOutros column.
        if(! baseDados.checkExisteRow("ImgOutros", "imagem_nova")) {
            try {
                baseDados.adicionarColuna("ImgOutros", "imagem_nova");
            }catch (Exception e){
            }
        }
        // The table is created and filled in one guarded step, so the two rows (1, then 0) are
        // inserted only when the table was missing.
        if(! baseDados.existe("UnidadesMedida")) {
            baseDados.criarTabelaUnidadesMedida();
            baseDados.inserirUnidadesMedida(1);
            baseDados.inserirUnidadesMedida(0);
        }
        // Creates the date table and seeds it with a fixed initial timestamp string, only when the
        // table does not exist yet.
        if(! baseDados.existe("dataAtualizacaoDados")) {
            baseDados.criarTabelaDataAtualizacoaDados();
            baseDados.inserirDataAtualizacaoDados("2020-10-23 00:00:00");
        }
        // Runs last, after all the schema changes above, with the same context.
        addMoedas.addMoedas(myContext);
    }
    /**
     * Kept as fields rather than locals so each anonymous run() can refer to itself and to the
     * next thread. All ten are assigned before threadAlgas.start(), so every such reference is set
     * by the time any run() executes.
     */
    Thread threadAlgas, threadDoncas, threadDiversos, threadCorais, threadInvertsDoce, threadInvertsSalgada, threadPlantas, threadPeixesDoce, threadPeixesSalgada, threadDoencasPlantas;

    /**
     * Creates its own BaseDados and stores it in the field, so calling this first also prepares
     * addFichasNovaTabela. The number is passed straight to BaseDados.apagarFichas.
     */
    public void apagarFichas(Context myContext){
        baseDados = new BaseDados(myContext);
        baseDados.apagarFichas(1456);
    }

    /**
     * Does the work only while fichasTecnicasi18n does not exist, so it acts once that table has
     * not yet been created and otherwise just hides the dialog. myContext must be the MainActivity
     * itself, because every exit path casts it to that type; mainActivity supplies runOnUiThread
     * for the final restart. The method returns as soon as threadAlgas is started, and the copy
     * goes on in the background.
     */
    public void addFichasNovaTabela(Context myContext, MainActivity mainActivity) {
        if(! baseDados.existe("fichasTecnicasi18n")) {
            try {
                // These record edits run before the reads below, so the arrays already reflect
                // them. Each call gives an id, a table and two strings, and one of the two strings
                // is empty in every call here.
                baseDados.alterarFichasDuplicadas(538, "PeixesDoce", "Acarichthys heckelii 2", "");
                baseDados.alterarFichasDuplicadas(13, "InvertsDoce", "Caridina mariae Klotz & Rintelen \"blue\"", "");
                baseDados.alterarFichasDuplicadas(183, "PeixesDoce", "", "Fundo");
                baseDados.alterarFichasDuplicadas(324, "PeixesDoce", "Cynotilapia zebroides", "");
                baseDados.alterarFichasDuplicadas(305, "PeixesDoce", "Aulonocara baenschi", "");
                baseDados.alterarFichasDuplicadas(306, "PeixesDoce", "Aulonocara sp. 'walteri'", "");
                baseDados.alterarFichasDuplicadas(307, "PeixesDoce", "Aulonocara stuartgranti (Hai Reef)", "");
                baseDados.alterarFichasDuplicadas(312, "PeixesDoce", "Buccochromis lepturus (Kambiri)", "");
                baseDados.alterarFichasDuplicadas(314, "PeixesDoce", "", "Tanganyika");
                baseDados.alterarFichasDuplicadas(314, "PeixesDoce", "Chalinochromis brichardi", "");
                baseDados.alterarFichasDuplicadas(319, "PeixesDoce", "Copadichromis borleyi (Kadango)", "");
                baseDados.alterarFichasDuplicadas(320, "PeixesDoce", "Copadichromis trewavasae (Undu Reef)", "");
                baseDados.alterarFichasDuplicadas(324, "PeixesDoce", "Cynotilapia zebroides", "");
                baseDados.alterarFichasDuplicadas(326, "PeixesDoce", "Cyrtocara moorii", "");
                baseDados.alterarFichasDuplicadas(347, "PeixesDoce", "Labeotropheus trewavasae (Thumbi West)", "");
                baseDados.alterarFichasDuplicadas(348, "PeixesDoce", "Labidochromis caeruleus (Kakusa)", "");
                baseDados.alterarFichasDuplicadas(349, "PeixesDoce", "Labidochromis Caeruleus (Nkhata Bay)", "");
                baseDados.alterarFichasDuplicadas(364, "PeixesDoce", "Melanochromis Auratus (Chidunga)", "");
                baseDados.alterarFichasDuplicadas(397, "PeixesDoce", "Maylandia sp. \"elongatus chewere\"", "");
                baseDados.alterarFichasDuplicadas(528, "PeixesDoce", "Maylandia Pulpican", "");
                baseDados.alterarFichasDuplicadas(529, "PeixesDoce", "Aulonocara jacobfreibergi (Tsano Rock)", "");
                baseDados.alterarFichasDuplicadas(366, "PeixesDoce", "Pseudotropheus cyaneorhabdos (Maingano Island)", "");
                baseDados.alterarFichasDuplicadas(393, "PeixesDoce", "Protomelas taeniolatus (Namalenje Island)", "");

                // All ten tables are read into memory before the new tables are created, so the
                // copy works from this snapshot. The arrays are effectively final locals that the
                // thread bodies capture.
                String[] algas = baseDados.getAllAlgas();
                String[] doencas = baseDados.getAllDoencas();
                String[] diversos = baseDados.getAllDiversos();
                String[] corais = baseDados.getAllCorais();
                String[] invertsDoce = baseDados.getAllInvertsDoce();
                String[] invertsSalgada = baseDados.getAllInvertsSalgada();
                String[] plantas = baseDados.getAllPlantas();
                String[] peixesDoce = baseDados.getAllPeixesDoce();
                String[] peixesSalgada = baseDados.getAllPeixesSalgada();
                String[] doencasPlantas = baseDados.getAllDoencasPlantas();
                // Created on the calling thread, so both tables exist before the first copy thread
                // starts.
                baseDados.criarTabelaFichasTecnicasi18n();
                baseDados.criarTabelaFichasTecnicas();

                // Each thread copies one table into the new structure and then starts the next one
                threadAlgas = new Thread() {
                    public void run() {
                        try {
                            if(algas != null && algas.length > 0) {
                                // Each record takes 10 consecutive array entries. The next thread
                                // starts only when some i equals length - 10, so the array must
                                // hold a whole number of records. For example, length 30
                                // gives i = 0, 10, 20, and the handoff happens after the record at
                                // 20 is added.
                                for (int i = 0; i < algas.length; i += 10) {
                                    // Receives the whole array plus the offset where the current
                                    // record begins.
                                    baseDados.addAlgasNovaTabela(algas, i);
                                    if (i == algas.length - 10) {
                                        // Interrupting its own thread only sets its interrupt
                                        // flag, and the loop never checks that flag. The handoff
                                        // comes on the last record, so nothing is left to copy
                                        // afterwards.
                                        threadAlgas.interrupt();
                                        threadDoncas.start();
                                    }
                                }
                            }else{
                                // A null or empty result still passes the chain on, so later tables are
                                // copied anyway.
                                threadAlgas.interrupt();
                                threadDoncas.start();
                            }
                        }catch (Exception e){
                            // Any exception, even partway through the array, still starts the next
                            // thread. This table may then be only partly copied, but the later
                            // tables are still processed.
                            threadAlgas.interrupt();
                            threadDoncas.start();
                        }
                    }
                };
                 // Same pattern with 10 entries per record: 40 entries give i = 0, 10, 20 and 30,
                 // with the handoff at 30.
                 threadDoncas = new Thread(threadAlgas) {
                    public void run() {
                        try {
                            if(doencas != null && doencas.length > 0) {
                                for (int i = 0; i < doencas.length; i += 10) {
                                    baseDados.addDoencasNovaTabela(doencas, i);
                                    if (i == doencas.length - 10) {
                                        threadDoncas.interrupt();
                                        threadDiversos.start();
                                    }
                                }
                            }else{
                                threadDoncas.interrupt();
                                threadDiversos.start();
                            }
                        }catch (Exception e){
                            threadDoncas.interrupt();
                            threadDiversos.start();
                        }
                    }
                };
                 // Records of 7 entries: 21 entries hand off at i = 14. A length of 20 is not a
                 // multiple of 7, so i never equals 13, and the loop ends without starting
                 // threadCorais.
                 threadDiversos = new Thread() {
                    public void run() {
                        try {
                            if(diversos != null && diversos.length > 0) {
                                for (int i = 0; i < diversos.length; i += 7) {
                                    baseDados.addDiversosNovaTabela(diversos, i);
                                    if (i == diversos.length - 7) {
                                        threadDiversos.interrupt();
                                        threadCorais.start();
                                    }
                                }
                            }else{
                                threadDiversos.interrupt();
                                threadCorais.start();
                            }
                        }catch (Exception e){
                            threadDiversos.interrupt();
                            threadCorais.start();
                        }
                    }
                };
                 // Records of 20 entries: 60 entries give i = 0, 20 and 40, with the handoff at
                 // 40.
                 threadCorais = new Thread() {
                    public void run() {
                        try {
                            if(corais != null && corais.length > 0) {
                                for (int i = 0; i < corais.length; i += 20) {
                                    baseDados.addCoraisNovaTabela(corais, i);
                                    if (i == corais.length - 20) {
                                        threadCorais.interrupt();
                                        threadInvertsDoce.start();
                                    }
                                }
                            }else{
                                threadCorais.interrupt();
                                threadInvertsDoce.start();
                            }
                        }catch (Exception e){
                            threadCorais.interrupt();
                            threadInvertsDoce.start();
                        }
                    }
                };
                 // Records of 23 entries: 46 entries give i = 0 and 23, with the handoff at 23.
                 threadInvertsDoce = new Thread() {
                    public void run() {
                        try {
                            if(invertsDoce != null && invertsDoce.length > 0) {
                                for (int i = 0; i < invertsDoce.length; i += 23) {
                                    baseDados.addInvertsDoceNovaTabela(invertsDoce, i);
                                    if (i == invertsDoce.length - 23) {
                                        threadInvertsDoce.interrupt();
                                        threadInvertsSalgada.start();
                                    }
                                }
                            }else{
                                threadInvertsDoce.interrupt();
                                threadInvertsSalgada.start();
                            }
                        }catch (Exception e){
                            threadInvertsDoce.interrupt();
                            threadInvertsSalgada.start();
                        }
                    }
                };
                 // Records of 17 entries: 51 entries give i = 0, 17 and 34, with the handoff at
                 // 34.
                 threadInvertsSalgada = new Thread() {
                    public void run() {
                        try {
                            if(invertsSalgada != null && invertsSalgada.length > 0) {
                                for (int i = 0; i < invertsSalgada.length; i += 17) {
                                    baseDados.addInvertsSalgadaNovaTabela(invertsSalgada, i);
                                    if (i == invertsSalgada.length - 17) {
                                        threadInvertsSalgada.interrupt();
                                        threadPlantas.start();
                                    }
                                }
                            }else{
                                threadInvertsSalgada.interrupt();
                                threadPlantas.start();
                            }
                        }catch (Exception e){
                            threadInvertsSalgada.interrupt();
                            threadPlantas.start();
                        }
                    }
                };
                 // Records of 21 entries: 42 entries give i = 0 and 21, with the handoff at 21.
                 threadPlantas = new Thread() {
                    public void run() {
                        try {
                            if(plantas != null && plantas.length > 0) {
                                for (int i = 0; i < plantas.length; i += 21) {
                                    baseDados.addPlantasNovaTabela(plantas, i);
                                    if (i == plantas.length - 21) {
                                        threadPlantas.interrupt();
                                        threadPeixesDoce.start();
                                    }
                                }
                            }else{
                                threadPlantas.interrupt();
                                threadPeixesDoce.start();
                            }
                        }catch (Exception e){
                            threadPlantas.interrupt();
                            threadPeixesDoce.start();
                        }
                    }
                };
                 // Records of 32 entries: 96 entries give i = 0, 32 and 64, with the handoff at
                 // 64.
                 threadPeixesDoce = new Thread() {
                    public void run() {
                        try {
                            if(peixesDoce != null && peixesDoce.length > 0) {
                                for (int i = 0; i < peixesDoce.length; i += 32) {
                                    baseDados.addPeixesDoceNovaTabela(peixesDoce, i);
                                    if (i == peixesDoce.length - 32) {
                                        threadPeixesDoce.interrupt();
                                        threadPeixesSalgada.start();
                                    }
                                }
                            }else{
                                threadPeixesDoce.interrupt();
                                threadPeixesSalgada.start();
                            }
                        }catch (Exception e){
                            threadPeixesDoce.interrupt();
                            threadPeixesSalgada.start();
                        }
                    }
                };
                 // Records of 21 entries, as in threadPlantas: 63 entries hand off at i = 42.
                 threadPeixesSalgada = new Thread() {
                    public void run() {
                        try {
                            if(peixesSalgada != null && peixesSalgada.length > 0) {
                                for (int i = 0; i < peixesSalgada.length; i += 21) {
                                    baseDados.addPeixesSalgadaNovaTabela(peixesSalgada, i);
                                    if (i == peixesSalgada.length - 21) {
                                        threadPeixesSalgada.interrupt();
                                        threadDoencasPlantas.start();
                                    }
                                }
                            }else{
                                threadPeixesSalgada.interrupt();
                                threadDoencasPlantas.start();
                            }
                        }catch (Exception e){
                            threadPeixesSalgada.interrupt();
                            threadDoencasPlantas.start();
                        }
                    }
                };
                 // Last link in the chain, with records of 6 entries (18 entries hand off at i =
                 // 12). No thread follows it. Each of its three exits deletes the same five
                 // records and then restarts the app.
                 threadDoencasPlantas = new Thread() {
                    public void run() {
                        try {
                            if(doencasPlantas != null && doencasPlantas.length > 0) {
                                for (int i = 0; i < doencasPlantas.length; i += 6) {
                                    baseDados.addDoencasPlantasNovaTabela(doencasPlantas, i);
                                    if (i == doencasPlantas.length - 6) {
                                        threadDoencasPlantas.interrupt();
                                        // Runs on this background thread after the last record is
                                        // added, before the UI step is queued.
                                        baseDados.apagarFichasDuplicadas(399, "Peixes Doce");
                                        baseDados.apagarFichasDuplicadas(368, "Peixes Doce");
                                        baseDados.apagarFichasDuplicadas(398, "Peixes Doce");
                                        baseDados.apagarFichasDuplicadas(306, "Peixes Doce");
                                        baseDados.apagarFichasDuplicadas(523, "Peixes Doce");

                                        // Dialog and restart calls go through runOnUiThread
                                        // because they touch the UI. The dialog is hidden with 500
                                        // here, against 1500 on the early exits, and the app then
                                        // restarts with "inicio".
                                        mainActivity.runOnUiThread(() -> {
                                            MainActivity activity = (MainActivity) myContext;
                                            activity.hideAlertDialogIniciar(500);
                                            activity.restartAplicacao("inicio");
                                        });
                                    }
                                }
                            }else{
                                // Null or empty input still finishes the migration, so the app
                                // restarts anyway.
                                threadDoencasPlantas.interrupt();

                                baseDados.apagarFichasDuplicadas(399, "Peixes Doce");
                                baseDados.apagarFichasDuplicadas(368, "Peixes Doce");
                                baseDados.apagarFichasDuplicadas(398, "Peixes Doce");
                                baseDados.apagarFichasDuplicadas(306, "Peixes Doce");
                                baseDados.apagarFichasDuplicadas(523, "Peixes Doce");
                                mainActivity.runOnUiThread(() -> {
                                    MainActivity activity = (MainActivity) myContext;
                                    activity.hideAlertDialogIniciar(500);
                                    activity.restartAplicacao("inicio");
                                });
                            }
                        }catch (Exception e){
                            // An exception while copying this table skips its remaining records
                            // but still runs the deletions and the restart.
                            threadDoencasPlantas.interrupt();

                            baseDados.apagarFichasDuplicadas(399, "Peixes Doce");
                            baseDados.apagarFichasDuplicadas(368, "Peixes Doce");
                            baseDados.apagarFichasDuplicadas(398, "Peixes Doce");
                            baseDados.apagarFichasDuplicadas(306, "Peixes Doce");
                            baseDados.apagarFichasDuplicadas(523, "Peixes Doce");
                            mainActivity.runOnUiThread(() -> {
                                MainActivity activity = (MainActivity) myContext;
                                activity.hideAlertDialogIniciar(500);
                                activity.restartAplicacao("inicio");
                            });
                        }
                    }
                };
                // Only the first thread is started here; each later one is started by the thread
                // before it.
                threadAlgas.start();


            }catch (Exception e){
                ((MainActivity) myContext).hideAlertDialogIniciar(1500);
            }
        }else{
            ((MainActivity) myContext).hideAlertDialogIniciar(1500);
        }

    }

}
