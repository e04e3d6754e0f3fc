/*
 * Keeps a local SQLite store of sports, teams, plays and the ordered steps of each play, and
 * converts rows to and from bean objects. The constructor opens one writable connection, and every
 * query, insert, update and delete in the class reuses it; the first time the file is opened, the
 * four tables are created and four sports are seeded. Records form a chain through id columns: a
 * team points to its sport, a play to its team, and a step to its play. Each step row also carries
 * a position number and an image file name. Deletes walk that chain from steps upward inside a
 * transaction. Reordering or deleting a step shifts the position numbers of the steps around it,
 * so positions that were consecutive stay consecutive.
 */
package base_datos;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import bean.DeporteBean;
import bean.EquipoBean;
import bean.JugadaBean;
import bean.PasoBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import utilidades.Ficheros;

/**
 * SQLiteOpenHelper subclass: the framework calls onCreate the first time DBPizarra.db is opened,
 * and onUpgrade when the stored schema version is lower than dbVersion.
 */
public class PizarraSQLiteHelper extends SQLiteOpenHelper {

    // --- Variables de la BBDD
    public static final String RUTA_BBDD = "/data/data/com.example.jokaldiappfree" +
            "/databases/";
    public static final String NOMBRE_BBDD = "DBPizarra.db";
    /**
     * Schema version passed to the helper; raising it makes the framework run onUpgrade, which
     * drops and rebuilds every table.
     */
    private static final int dbVersion = 1;

    /**
     * Kept only so that open() can call openOrCreateDatabase on it later.
     */
    Context contexto;
    /**
     * Single connection used by every method below; the constructor sets it to the writable
     * database, and open() replaces it only after it has been closed.
     */
    SQLiteDatabase db;

    public PizarraSQLiteHelper (Context contexto) {
        super(contexto, NOMBRE_BBDD, null, dbVersion);
        this.contexto = contexto;
        // Asking for the writable database here triggers onCreate on first use, so the tables and
        // the seeded sports exist before any method runs a query.
        db = this.getWritableDatabase();
    }


    // ------------------------- TABLA Deporte -------------------------------
    public static final String NOMBRE_TABLA_DEPORTE = "Deporte";
    // -- Clave de la tabla
    public static final String CLAVE_TABLA_DEPORTE = "idDeporte";
    // -- Campos de la tabla
    public static final String DEPORTE_CAMPO_NOMBRE = "nombre";
    public static final String DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO = "numJugadoresEquipo";
    // -- Valores de los IDs del deporte
    public static final int ID_BALONCESTO = 1;
    public static final int ID_FUTBOL = 2;
    public static final int ID_FUTBOL_SALA = 3;
    public static final int ID_BALONMANO = 4;
    // -- Sentencia para crear la tabla
    String sqlCreaDeporte = "CREATE TABLE " + NOMBRE_TABLA_DEPORTE +  " " +
                            "(" +
                                "" + CLAVE_TABLA_DEPORTE +
                " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
                                "" + DEPORTE_CAMPO_NOMBRE + " TEXT, " +
                                "" + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + " INTEGER" +
                            ")";


    // ------------------------- TABLA Equipo -------------------------------
    public static final String NOMBRE_TABLA_EQUIPO = "Equipo";
    // -- Clave de la tabla
    public static final String CLAVE_TABLA_EQUIPO = "idEquipo";
    // -- Campos de la tabla
    public static final String EQUIPO_CAMPO_NOMBRE = "nombre";
    /**
     * Key of the owning sport; team names are looked up and checked for existence only within one
     * sport.
     */
    public static final String EQUIPO_CAMPO_IDDEPORTE = "idDeporte";
    // -- Sentencia para crear la tabla
    String sqlCreaEquipo = "CREATE TABLE " + NOMBRE_TABLA_EQUIPO +  " " +
            "(" +
                    "" + CLAVE_TABLA_EQUIPO +
                    " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
                    "" + EQUIPO_CAMPO_NOMBRE + " TEXT, " +
                    "" + EQUIPO_CAMPO_IDDEPORTE + " INTEGER" +
            ")";

    // ------------------------- TABLA Jugada -------------------------------
    public static final String NOMBRE_TABLA_JUGADA = "Jugada";
    // -- Clave de la tabla
    public static final String CLAVE_TABLA_JUGADA = "idJugada";
    // -- Campos de la tabla
    public static final String JUGADA_CAMPO_NOMBRE = "nombre";
    /**
     * Key of the owning team; play names are looked up only within one team.
     */
    public static final String JUGADA_CAMPO_IDEQUIPO = "idEquipo";
    // -- Sentencia para crear la tabla
    String sqlCreaJugada = "CREATE TABLE " + NOMBRE_TABLA_JUGADA +  " " +
            "(" +
            "" + CLAVE_TABLA_JUGADA +
            " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
            "" + JUGADA_CAMPO_NOMBRE + " TEXT, " +
            "" + JUGADA_CAMPO_IDEQUIPO + " INTEGER" +
            ")";

    // ------------------------- TABLA Paso -------------------------------
    public static final String NOMBRE_TABLA_PASO = "Paso";
    // -- Clave de la tabla
    public static final String CLAVE_TABLA_PASO = "idPaso";
    // -- Campos de la tabla
    public static final String PASO_CAMPO_COMENTARIO = "comentario";
    /**
     * Holds the image file name of the step, not a full path; the bean carries it in its ruta_img
     * property.
     */
    public static final String PASO_CAMPO_NOMBRE_IMG = "nombre_img";
    /**
     * Position of the step inside its play; the reorder and delete methods find steps by this
     * number together with idJugada.
     */
    public static final String PASO_CAMPO_NUM_PASO = "num_paso";
    /**
     * Key of the play the step belongs to.
     */
    public static final String PASO_CAMPO_IDJUGADA = "idJugada";
    // -- Sentencia para crear la tabla
    String sqlCreaPaso = "CREATE TABLE " + NOMBRE_TABLA_PASO +  " " +
            "(" +
            "" + CLAVE_TABLA_PASO +
            " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
            "" + PASO_CAMPO_COMENTARIO + " TEXT, " +
            "" + PASO_CAMPO_NOMBRE_IMG + " TEXT, " +
            "" + PASO_CAMPO_NUM_PASO + " INTEGER, " +
            "" + PASO_CAMPO_IDJUGADA + " INTEGER" +
            ")";

    public static final String VALOR_NO_VISUALIZADO = "no";

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("Ciclo","onCreate");
        // The tables must exist before the seed inserts below can run.
        db.execSQL(sqlCreaDeporte);
        db.execSQL(sqlCreaEquipo);
        db.execSQL(sqlCreaJugada);
        db.execSQL(sqlCreaPaso);
        // Nota: en los insert, si las columnas que no se usan no permite nulos, se mete el valor 'null'.
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Baloncesto', 5)");
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Futbol', 11)");
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Futbol Sala', 5)");
        // Insertion order fixes the generated keys, so reordering these four statements would
        // break the mapping to ID_BALONCESTO through ID_BALONMANO.
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Balonmano', 7)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAntigua, int versionNueva) {
        Log.i("Ciclo","onUpgrade");
        // Dropping and recreating every table discards all stored teams, plays and steps, not only
        // the changed schema; only the four sports come back, through the inserts below.
        db.execSQL("DROP TABLE IF EXISTS Deporte");
        db.execSQL(sqlCreaDeporte);
        db.execSQL("DROP TABLE IF EXISTS Equipo");
        db.execSQL(sqlCreaEquipo);
        db.execSQL("DROP TABLE IF EXISTS Jugada");
        db.execSQL(sqlCreaJugada);
        db.execSQL("DROP TABLE IF EXISTS Paso");
        db.execSQL(sqlCreaPaso);

        // Same seed rows as onCreate, so the rebuilt Deporte table again has keys 1 to 4 matching
        // the ID constants.
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Baloncesto', 5)");
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Futbol', 11)");
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Futbol Sala', 5)");
        db.execSQL("INSERT INTO Deporte (" + CLAVE_TABLA_DEPORTE + ", " +
                DEPORTE_CAMPO_NOMBRE + ", " + DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO + ") " +
                "VALUES (null, 'Balonmano', 7)");
    }

    /**
     * Reopens the shared connection by file path if it has been closed; MODE_PRIVATE keeps the
     * file private to the app.
     */
    public void open () {
        String rutaBBDD = RUTA_BBDD + NOMBRE_BBDD;

        // When the connection is still open nothing is replaced, so repeated calls are harmless.
        if (!db.isOpen()) {
            db = contexto.openOrCreateDatabase(rutaBBDD, contexto.MODE_PRIVATE, null);
        }

    }


    /*------ ----- DEPORTES -----------------------------------*/

    public DeporteBean obtenerDeporte (int idDeporte) {
        // Stays null when no sport has this key; the key is unique, so the loop body runs at most
        // once.
        DeporteBean deporte = null;
        String [] campos = new String [] {CLAVE_TABLA_DEPORTE, DEPORTE_CAMPO_NOMBRE,
                                            DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO};
        Cursor c = db.query(NOMBRE_TABLA_DEPORTE, campos, CLAVE_TABLA_DEPORTE + "=" + idDeporte,
                null, null, null, null);
        while (c.moveToNext()) {
            deporte = new DeporteBean();
            deporte.setIdDeporte( c.getInt(0) );
            deporte.setNombre( c.getString(1) );
            deporte.setNumJugadoresEquipo( c.getInt(2) );
        }
        c.close();
        return deporte;
    }

    public String obtenerNombreDeporte (int idDeporte) {
        // The empty string is returned when the id matches no sport.
        String nombreDeporte = "";
        String [] campos = new String [] {DEPORTE_CAMPO_NOMBRE};
        Cursor c = db.query(NOMBRE_TABLA_DEPORTE, campos, CLAVE_TABLA_DEPORTE + "=" + idDeporte,
                null, null, null, null);
        while (c.moveToNext()) {
            nombreDeporte = c.getString(0);
        }
        return nombreDeporte;
    }

    public ArrayList<DeporteBean> listadoDeportes () {
        String [] campos = new String [] {CLAVE_TABLA_DEPORTE, DEPORTE_CAMPO_NOMBRE, DEPORTE_CAMPO_NUM_JUGADORES_EQUIPO};
        // No where clause: every sport row, in the order SQLite returns them.
        Cursor c = db.query(NOMBRE_TABLA_DEPORTE, campos, null, null, null, null, null);
        ArrayList<DeporteBean> vDeportes = new ArrayList<DeporteBean>();
        while (c.moveToNext()) {
            DeporteBean deporte = new DeporteBean();
            deporte.setIdDeporte( c.getInt(0) );
            deporte.setNombre( c.getString(1) );
            deporte.setNumJugadoresEquipo( c.getInt(2) );
            vDeportes.add(deporte);
        }
        // An empty table yields null rather than an empty list, so callers must test for null
        // before iterating.
        if (vDeportes.size() <= 0) {
            vDeportes = null;
        }
        return vDeportes;
    }

    //--------- ---------- EQUIPOS ---------------------------------------------------------//

    public EquipoBean obtenerEquipo (int idEquipo) {
        // Stays null when no team has this id.
        EquipoBean equipo = null;
        String [] campos = new String [] {CLAVE_TABLA_EQUIPO, EQUIPO_CAMPO_NOMBRE, EQUIPO_CAMPO_IDDEPORTE};
        Cursor c = db.query(NOMBRE_TABLA_EQUIPO, campos, CLAVE_TABLA_EQUIPO + "=" + idEquipo,
                null, null, null, null);
        while (c.moveToNext()) {
            equipo = new EquipoBean();
            equipo.setIdEquipo( c.getInt(0) );
            equipo.setNombre( c.getString(1) );
            equipo.setIdDeporte( c.getInt(2) );
        }
        return equipo;
    }

    public int obtenerIdEquipo (String nombreEquipo, int idDeporte) {
        // 0 means not found: insertarEquipo never sets the key, and generated AUTOINCREMENT keys
        // start at 1. The name is passed as a bound argument, while the sport id is concatenated
        // as an int.
        int idEquipo = 0;
        String [] campos = new String [] {CLAVE_TABLA_EQUIPO};
        String buscaNomEquipo [] = new String [] {nombreEquipo};

        Cursor c = db.query(NOMBRE_TABLA_EQUIPO, campos, EQUIPO_CAMPO_IDDEPORTE + "=" + idDeporte +
                            " AND " + EQUIPO_CAMPO_NOMBRE + "=?",buscaNomEquipo, null, null, null);
        // If several teams in the same sport share the name, the loop ends holding the id of the
        // last row returned.
        while (c.moveToNext()) {
            idEquipo = c.getInt(0);
        }
        return idEquipo;
    }

    public String obtenerNombreEquipo (int idEquipo) {
        // The empty string is returned when the team does not exist.
        String nombreEquipo = "";
        String [] campos = new String [] {EQUIPO_CAMPO_NOMBRE};
        Cursor c = db.query(NOMBRE_TABLA_EQUIPO, campos, CLAVE_TABLA_EQUIPO + "=" + idEquipo,
                null, null, null, null);
        while (c.moveToNext()) {
            nombreEquipo = c.getString(0);
        }
        return nombreEquipo;
    }

    public ArrayList<EquipoBean> listadoEquipos (int idDeporte) {
        String [] campos = new String [] {CLAVE_TABLA_EQUIPO, EQUIPO_CAMPO_NOMBRE, EQUIPO_CAMPO_IDDEPORTE};
        // Only teams whose idDeporte equals the given sport.
        Cursor c = db.query(NOMBRE_TABLA_EQUIPO, campos, EQUIPO_CAMPO_IDDEPORTE + "=" + idDeporte, null, null, null, null);
        ArrayList<EquipoBean> lstEquipos = new ArrayList<EquipoBean>();

        while (c.moveToNext()) {
            EquipoBean equipo = new EquipoBean();
            equipo.setIdEquipo( c.getInt(0) );
            equipo.setNombre( c.getString(1) );
            equipo.setIdDeporte( c.getInt(2) );
            lstEquipos.add(equipo);
        }
        c.close();

        // Null instead of an empty list, the same convention as listadoDeportes.
        if (lstEquipos.size() <= 0) {
            lstEquipos = null;
        }
        return lstEquipos;
    }

    /**
     * The key is left out, so SQLite assigns the next AUTOINCREMENT id; insert returns that new
     * row id, or -1 if the insert fails.
     */
    public long insertarEquipo(EquipoBean equipo) {
        ContentValues valores = new ContentValues();
        valores.put(EQUIPO_CAMPO_NOMBRE, equipo.getNombre());
        valores.put(EQUIPO_CAMPO_IDDEPORTE, equipo.getIdDeporte());
        return db.insert(NOMBRE_TABLA_EQUIPO, null, valores);
    }

    /**
     * Rewrites the name and sport of the row whose key equals equipo.getIdEquipo() and returns the
     * number of rows changed, which is 0 when no row has that key.
     */
    public long actualizarEquipo(EquipoBean equipo) {
        ContentValues valores = new ContentValues();
        valores.put(EQUIPO_CAMPO_NOMBRE, equipo.getNombre());
        valores.put(EQUIPO_CAMPO_IDDEPORTE, equipo.getIdDeporte());
        return db.update(NOMBRE_TABLA_EQUIPO, valores, CLAVE_TABLA_EQUIPO + "=" + equipo.getIdEquipo(), null);
    }

    public boolean borrarEquipo(int idEquipo) {
        // Deletes a team together with all of its plays and their steps in one transaction.
        // Children are deleted before parents, because the schema has no cascading deletes.
        boolean correcto = true;
        db.beginTransaction();
        try {
            // 1º borrar todos los pasos de TODAS las jugadas del equipo:
            ArrayList<JugadaBean> lstJugadasEquipo = listadoJugadas(idEquipo);
            // For each play, the steps are listed only to test for null, so borrarPasosJugada is
            // skipped for plays without steps; its result is not folded into correcto.
            ArrayList<PasoBean> lstPasosJugada;
            if (lstJugadasEquipo != null) {
                for (JugadaBean jugada : lstJugadasEquipo) {
                    lstPasosJugada = listadoPasosJugada(jugada.getIdJugada());
                    if (lstPasosJugada != null) {
                        borrarPasosJugada( jugada.getIdJugada() );
                    }
                }
            }
            // 2º borrar todas las jugadas del equipo:
            if (lstJugadasEquipo != null) {
                // When the team has plays, correcto reflects whether any play rows were removed.
                correcto = borrarJugadasEquipo(idEquipo);
            }
            // 3º borrar el equipo:
            if ( db.delete(NOMBRE_TABLA_EQUIPO, CLAVE_TABLA_EQUIPO + "=" + idEquipo, null) <= 0 ) {
                // A delete count of 0 means the team id matched no row.
                correcto = false;
            }
            // The transaction is committed whatever correcto holds; the boolean only reports what
            // was deleted.
            db.setTransactionSuccessful();
        } finally {
            // SIEMPRE debe llamarse a endTransaction.
            db.endTransaction();
        }
        // Example: a team with two plays returns true when both play rows and the team row are
        // removed, and false when the team id matches nothing.
        return correcto;
    }

    public boolean existeEquipoBD(String nombreEquipo, int idDeporte) {
        // True when at least one team in that sport has exactly this name; the name goes in as a
        // bound argument.
        boolean existe = false;
        String[] campos = new String[] {CLAVE_TABLA_EQUIPO, EQUIPO_CAMPO_NOMBRE, EQUIPO_CAMPO_IDDEPORTE};
        String buscaNombreEquipo[] = new String[]{nombreEquipo};

        Cursor c = db.query(NOMBRE_TABLA_EQUIPO, campos, EQUIPO_CAMPO_NOMBRE + "=? AND "
                + EQUIPO_CAMPO_IDDEPORTE + "=" + idDeporte, buscaNombreEquipo, null,
                null, null);
        if (c.moveToNext()) {
            existe = true;
        }
        c.close();
        return existe;
    }


    //-------- ---------- JUGADAS ---------------------------------------------------------/

    public JugadaBean obtenerJugada (int idJugada) {
        // Stays null when no play has this id.
        JugadaBean jugada = null;
        String [] campos = new String [] {CLAVE_TABLA_JUGADA, JUGADA_CAMPO_NOMBRE, JUGADA_CAMPO_IDEQUIPO};
        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, CLAVE_TABLA_JUGADA + "=" + idJugada,
                null, null, null, null);
        while (c.moveToNext()) {
            jugada = new JugadaBean();
            jugada.setIdJugada( c.getInt(0) );
            jugada.setNombre( c.getString(1) );
            jugada.setIdEquipo( c.getInt(2) );
        }
        return jugada;
    }

    public int obtenerUltimaIdJugadaCreada () {
        int idJugada = 0;
        // MAX over the whole Jugada table, not per team. AUTOINCREMENT never reuses keys, so after
        // the newest play is deleted this value is lower than the id the next insert will receive.
        String [] campos = new String [] {"MAX("+CLAVE_TABLA_JUGADA+")"};
        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, null, null, null, null, null);
        while (c.moveToNext()) {
            idJugada = c.getInt(0);
        }
        return idJugada;
    }

    public int obtenerIdJugada (String nombreJugada, int idEquipo) {
        // 0 when no play of the team has that name, since generated keys start at 1.
        int idJugada = 0;
        String [] campos = new String [] {CLAVE_TABLA_JUGADA};
        String buscaNomJugada [] = new String [] {nombreJugada};

        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, JUGADA_CAMPO_IDEQUIPO + "=" + idEquipo +
                        " AND " + JUGADA_CAMPO_NOMBRE + "=?",buscaNomJugada, null, null, null);
        // With duplicate names in one team, the last matching row wins.
        while (c.moveToNext()) {
            idJugada = c.getInt(0);
        }
        return idJugada;
    }

    public String obtenerNombreJugada (int idJugada) {
        // The empty string is returned when the play does not exist.
        String nombreJugada = "";
        String [] campos = new String [] {JUGADA_CAMPO_NOMBRE};
        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, CLAVE_TABLA_JUGADA + "=" + idJugada,
                null, null, null, null);
        while (c.moveToNext()) {
            nombreJugada = c.getString(0);
        }
        return nombreJugada;
    }

    public ArrayList<JugadaBean> listadoJugadas (int idEquipo) {
        Log.d("PizarraSQL", "Entra en listadoJugadas");
        Log.d("PizarraSQL","-- Datos: " + idEquipo);

        String [] campos = new String [] {CLAVE_TABLA_JUGADA, JUGADA_CAMPO_NOMBRE, JUGADA_CAMPO_IDEQUIPO};
        // Only plays of the given team; the logging above just traces the call.
        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, JUGADA_CAMPO_IDEQUIPO + "=" + idEquipo, null, null, null, null);

        ArrayList<JugadaBean> lstJugadas = new ArrayList<JugadaBean>();
        while (c.moveToNext()) {
            JugadaBean jugada = new JugadaBean();
            jugada.setIdJugada( c.getInt(0) );
            jugada.setNombre( c.getString(1) );
            jugada.setIdEquipo( c.getInt(2) );
            lstJugadas.add(jugada);
        }
        c.close();

        // Null when the team has no plays; borrarEquipo relies on this to skip both the step
        // deletes and the play delete.
        if (lstJugadas.size() <= 0) {
            lstJugadas = null;
        }
        return lstJugadas;
    }

    public int numJugadasEquipo (int idEquipo) {
        // Counts by fetching the key of every play of the team and reading the cursor size.
        int numJugadas = 0;
        String[] campos = new String[] {CLAVE_TABLA_JUGADA};
        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, JUGADA_CAMPO_IDEQUIPO + "=" + idEquipo, null, null, null, null);
        // moveToNext fails on an empty result, so numJugadas stays 0; otherwise getCount gives the
        // full row count, for example 3 for a team with three plays.
        if (c.moveToNext()) {
            numJugadas = c.getCount();
        }
        return numJugadas;
    }

    /**
     * The key is left to AUTOINCREMENT; returns the new row id, or -1 on failure.
     */
    public long insertarJugada(JugadaBean jugada) {
        ContentValues valores = new ContentValues();
        valores.put(JUGADA_CAMPO_NOMBRE, jugada.getNombre());
        valores.put(JUGADA_CAMPO_IDEQUIPO, jugada.getIdEquipo());
        return db.insert(NOMBRE_TABLA_JUGADA, null, valores);
    }

    /**
     * Returns the number of rows changed, which is 0 when getIdJugada() matches no play.
     */
    public long actualizarJugada(JugadaBean jugada) {
        ContentValues valores = new ContentValues();
        valores.put(JUGADA_CAMPO_NOMBRE, jugada.getNombre());
        valores.put(JUGADA_CAMPO_IDEQUIPO, jugada.getIdEquipo());
        return db.update(NOMBRE_TABLA_JUGADA, valores, CLAVE_TABLA_JUGADA + "=" + jugada.getIdJugada(), null);
    }

    public boolean borrarJugada(int idJugada) {
        // Deletes a play and its steps in one transaction, steps first.
        boolean correcto = true;
        db.beginTransaction();
        try {
            Log.d("pizarraSql", "- Entra el TRY de borrarJugada");
            Log.d("pizarraSql", "---------- idJugada: " + idJugada);

            // 1º borrar todos los pasos de la Jugada:
            ArrayList<PasoBean> lstPasosJugada = listadoPasosJugada(idJugada);
            // listadoPasosJugada returns null for a play without steps, so the step delete runs
            // only when there is something to remove.
            if (lstPasosJugada != null) {
                correcto = borrarPasosJugada( idJugada );
                Log.d("pizarraSql", "---- Resultado de borrar los pasos: " + correcto);
            }
            else {
                Log.d("pizarraSql", "---- No existen pasos para esta jugada");
            }
            // 2º borrar la jugada:
            if ( db.delete(NOMBRE_TABLA_JUGADA, CLAVE_TABLA_JUGADA + "=" + idJugada, null) <= 0 ) {
                // Reported as false when the play id matches no row, even if steps were deleted
                // just before.
                correcto = false;
            }
            Log.d("pizarraSql", "---- Resultado de borrar la jugada: " + correcto);

            // Committed regardless of correcto, as in borrarEquipo.
            db.setTransactionSuccessful();
        } finally {
            // SIEMPRE debe llamarse a endTransaction.
            db.endTransaction();
        }
        return correcto;
    }

    public boolean borrarJugadasEquipo(int idEquipo) {
        // Deletes every play of the team but leaves their steps, so callers must delete the steps
        // first, as borrarEquipo does. Returns true only when at least one row was removed, so a
        // team with no plays gives false.
        boolean correcto = false;
        if ( db.delete(NOMBRE_TABLA_JUGADA, JUGADA_CAMPO_IDEQUIPO + "=" + idEquipo, null) > 0 ) {
            correcto = true;
        }
        return correcto;
    }

    public boolean existeJugadaBD(String nombreJugada, int idEquipo) {
        // True when the team already has a play with exactly this name.
        boolean existe = false;
        String[] campos = new String[] {CLAVE_TABLA_JUGADA, JUGADA_CAMPO_NOMBRE, JUGADA_CAMPO_IDEQUIPO};
        String buscaNombreJugada[] = new String[]{nombreJugada};

        Cursor c = db.query(NOMBRE_TABLA_JUGADA, campos, JUGADA_CAMPO_NOMBRE + "=? AND "
                + JUGADA_CAMPO_IDEQUIPO + "=" + idEquipo, buscaNombreJugada, null,
                null, null);
        if (c.moveToNext()) {
            existe = true;
        }
        return existe;
    }


    //-------- ---------- PASOS ---------------------------------------------------------*/
    public PasoBean obtenerPaso (int idPaso) {
        // Stays null when no step has this key.
        PasoBean paso = null;
        String [] campos = new String [] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, CLAVE_TABLA_PASO + "=" + idPaso,
                null, null, null, null);
        while (c.moveToNext()) {
            paso = new PasoBean();
            paso.setIdPaso( c.getInt(0) );
            paso.setComentario( c.getString(1) );
            paso.setRuta_img( c.getString(2) );   // Guardamos el NOMBRE de la imagen.
            paso.setNum_paso(c.getInt(3));
            paso.setIdJugada( c.getInt(4) );
        }
        c.close();
        return paso;
    }

    public int obtenerIdPaso (String nombre_img, int idJugada) {
        // Finds a step by image file name within one play; 0 when there is none.
        int idPaso = 0;
        String [] campos = new String [] {CLAVE_TABLA_PASO};
        String buscaNombre_img [] = new String [] {nombre_img};

        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada +
                " AND " + PASO_CAMPO_NOMBRE_IMG + "=?",buscaNombre_img, null, null, null);
        while (c.moveToNext()) {
            idPaso = c.getInt(0);
        }
        return idPaso;
    }

    public int obtenerIdPaso (int numPaso, int idJugada) {
        Log.d("pizarraSql","- Entra en obtenerIdPaso. Datos de entrada:");
        Log.d("pizarraSql","------------ numPaso: " + numPaso);
        Log.d("pizarraSql","------------ idJugada: " + idJugada);
        // Key of the step at position numPaso in the play, or 0 when no step holds that position.
        // The reorder and delete loops depend on each position being held by at most one step at
        // the moment of the lookup.
        int idPaso = 0;
        String [] campos = new String [] {CLAVE_TABLA_PASO};

        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada +
                " AND " + PASO_CAMPO_NUM_PASO + "=" + numPaso, null, null, null, null);
        // If two rows share the position, the last row returned wins.
        while (c.moveToNext()) {
            idPaso = c.getInt(0);
        }
        c.close();
        return idPaso;
    }

    public PasoBean obtenerPaso (String nombre_img, int idJugada) {
        // Same lookup as obtenerIdPaso by image name, but returns the whole step, or null.
        PasoBean paso = null;
        String [] campos = new String [] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};
        String buscaNombre_img [] = new String [] {nombre_img};

        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada +
                " AND " + PASO_CAMPO_NOMBRE_IMG + "=?",buscaNombre_img, null, null, null);

        while (c.moveToNext()) {
            paso = new PasoBean();
            paso.setIdPaso( c.getInt(0) );
            paso.setComentario( c.getString(1) );
            paso.setRuta_img( c.getString(2) );   // Guardamos el NOMBRE de la imagen.
            paso.setNum_paso(c.getInt(3));
            paso.setIdJugada( c.getInt(4) );
        }
        return paso;
    }

    public PasoBean obtenerPaso (int numPaso, int idJugada) {
        // Whole step at a given position of the play, or null when the position is empty.
        PasoBean paso = null;
        String [] campos = new String [] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};

        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada +
                " AND " + PASO_CAMPO_NUM_PASO + "=" + numPaso,null, null, null, null);

        while (c.moveToNext()) {
            paso = new PasoBean();
            paso.setIdPaso( c.getInt(0) );
            paso.setComentario( c.getString(1) );
            paso.setRuta_img( c.getString(2) );   // Guardamos el NOMBRE de la imagen.
            paso.setNum_paso(c.getInt(3));
            paso.setIdJugada( c.getInt(4) );
        }
        c.close();
        return paso;
    }

    public String obtenerComentarioPaso (int idPaso) {
        // The empty string is returned when the step does not exist.
        String comentarioPaso = "";
        String [] campos = new String [] {PASO_CAMPO_COMENTARIO};
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, CLAVE_TABLA_PASO + "=" + idPaso,
                null, null, null, null);
        while (c.moveToNext()) {
            comentarioPaso = c.getString(0);
        }

        return comentarioPaso;
    }

    public String obtenerNombreImagenPaso (int idPaso) {
        // The empty string is returned when the step does not exist.
        String nombreImagen = "";
        String [] campos = new String [] {PASO_CAMPO_NOMBRE_IMG};
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, CLAVE_TABLA_PASO + "=" + idPaso,
                null, null, null, null);
        while (c.moveToNext()) {
            nombreImagen = c.getString(0);
        }

        return nombreImagen;
    }

    public ArrayList<PasoBean> listadoPasosJugadaOrdenada (int idJugada) {
        Log.d("PizarraSQL", "Entra en listadoPasosJugadaOrdenada");
        Log.d("PizarraSQL","-- idJugada: " + idJugada);

        String [] campos = new String [] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};
        // The last argument orders the rows ascending by num_paso, so the list follows play order,
        // for example positions 1, 2, 3, whatever the insertion order.
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada, null, null, null, PASO_CAMPO_NUM_PASO);

        ArrayList<PasoBean> lstPasosJugada = new ArrayList<PasoBean>();

        Log.d("PizarraSQL","-- Justo antes del while");
        while (c.moveToNext()) {
            Log.d("PizarraSQL","-- next");
            PasoBean paso = new PasoBean();
            paso.setIdPaso( c.getInt(0) );
            paso.setComentario( c.getString(1) );
            paso.setRuta_img( c.getString(2) );   // Guardamos el NOMBRE de la imagen.
            paso.setNum_paso(c.getInt(3));
            paso.setIdJugada( c.getInt(4) );
            lstPasosJugada.add(paso);
        }
        c.close();
        Log.d("PizarraSQL","-- lstPasosJudad.size(): " + lstPasosJugada.size());

        // Unlike listadoPasosJugada, this returns an empty list, never null, when the play has no
        // steps.
        return lstPasosJugada;
    }

    public ArrayList<PasoBean> listadoPasosJugada (int idJugada) {
        Log.d("PizarraSQL", "Entra en listadoPasosJugada");
        Log.d("PizarraSQL","-- idJugada: " + idJugada);

        String [] campos = new String [] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};
        // There is no ORDER BY, so rows come back in whatever order SQLite chooses;
        // listadoPasosJugadaOrdenada is the position-ordered variant.
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada, null, null, null, null);

        ArrayList<PasoBean> lstPasosJugada = new ArrayList<PasoBean>();

        while (c.moveToNext()) {
            PasoBean paso = new PasoBean();
            paso.setIdPaso( c.getInt(0) );
            paso.setComentario( c.getString(1) );
            paso.setRuta_img( c.getString(2) );   // Guardamos el NOMBRE de la imagen.
            paso.setNum_paso(c.getInt(3));
            paso.setIdJugada( c.getInt(4) );
            lstPasosJugada.add(paso);
        }
        c.close();

        // Null for a play without steps; borrarEquipo and borrarJugada test for this.
        if (lstPasosJugada.size() <= 0) {
            lstPasosJugada = null;
        }
        return lstPasosJugada;
    }

    public long insertarPaso(PasoBean paso) {
        // Stores the step without a key. The position comes from the bean and is not computed
        // here, so the caller decides num_paso.
        ContentValues valores = new ContentValues();
        valores.put(PASO_CAMPO_COMENTARIO, paso.getComentario());
        valores.put(PASO_CAMPO_NOMBRE_IMG, paso.getRuta_img());    // Guardamos el NOMBRE de la imagen.
        valores.put(PASO_CAMPO_NUM_PASO, paso.getNum_paso());
        valores.put(PASO_CAMPO_IDJUGADA, paso.getIdJugada());
        return db.insert(NOMBRE_TABLA_PASO, null, valores);
    }

    public int numPasosJugada (int idJugada) {
        // Counts the play's steps through the cursor size; 0 when moveToNext finds no row.
        int numPasos = 0;
        String[] campos = new String[] {CLAVE_TABLA_PASO};
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada, null, null, null, null);
        if (c.moveToNext()) {
            numPasos = c.getCount();
        }
        return numPasos;
    }

    public int numPasosJugadaSuigiente (int idJugada) {
        // Next free position for a new step: the step count plus one. For example, 4 steps give 5,
        // and an empty play gives 1. The result matches the positions only while they run
        // consecutively from 1.
        int numPasos = 0;
        String[] campos = new String[] {CLAVE_TABLA_PASO};
        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_IDJUGADA + "=" + idJugada, null, null, null, null);
        if (c.moveToNext()) {
            numPasos = c.getCount();
        }
        c.close();
        // Applied after the count, so an empty play also gets 1.
        numPasos++;
        return numPasos;
    }

    /**
     * Overwrites all four data columns of the step whose key is getIdPaso(); returns the number of
     * rows changed.
     */
    public long actualizarPaso(PasoBean paso) {
        ContentValues valores = new ContentValues();
        valores.put(PASO_CAMPO_COMENTARIO, paso.getComentario());
        valores.put(PASO_CAMPO_NOMBRE_IMG, paso.getRuta_img());    // Guardamos el NOMBRE de la imagen.
        valores.put(PASO_CAMPO_NUM_PASO, paso.getNum_paso());
        valores.put(PASO_CAMPO_IDJUGADA, paso.getIdJugada());
        return db.update(NOMBRE_TABLA_PASO, valores, CLAVE_TABLA_PASO + "=" + paso.getIdPaso(), null);
    }

    public boolean modificarPosicionPaso (int idPaso, int numPasoActual, int numPasoNuevo, int idJugada) {
        Log.d("pizarraSql","- Entra en modificarPosicionPaso. Datos de entrada: ");
        Log.d("pizarraSql","------------ idPaso: " + idPaso);
        Log.d("pizarraSql","------------ numPasoActual: " + numPasoActual);
        Log.d("pizarraSql","------------ numPasoNuevo: " + numPasoNuevo);
        Log.d("pizarraSql","------------ idJugada: " + idJugada);
        // Moves one step from numPasoActual to numPasoNuevo and shifts every step in between by
        // one place. Everything runs in one transaction, so an exception leaves no half-shifted
        // positions.
        boolean correcto = false;
        int idPasoMomento;
        db.beginTransaction();
        try {
            if (numPasoActual > numPasoNuevo) {   // si el paso baja (asciende en la escalera de slides).
                // Los pasos intermedios se desplazan una posicion hacia arriba.
                for (int i = numPasoActual - 1; i >= numPasoNuevo; i--) {
                    // The loop walks downward from numPasoActual - 1, so each lookup at i still
                    // finds the unshifted step; the step moved just before went to i + 1. Example,
                    // moving 5 to 2: steps 4, 3 and 2 become 5, 4 and 3, and then the moved step,
                    // found by idPaso because position 5 is now shared, takes 2.
                    idPasoMomento = obtenerIdPaso(i, idJugada);
                    actualizarNumPaso(idPasoMomento, i + 1);
                }
                // Se le asigna el numero al que pasa a ocupar.
                actualizarNumPaso(idPaso, numPasoNuevo);
            } else if (numPasoActual < numPasoNuevo) {
                // El paso sube (desciende en la escalera de slides).
                for (int i = numPasoActual + 1; i <= numPasoNuevo; i++) {
                    // The loop walks upward for the same reason. Example, moving 2 to 5: steps 3,
                    // 4 and 5 become 2, 3 and 4, and then idPaso takes 5. When both positions are
                    // equal, neither branch runs.
                    idPasoMomento = obtenerIdPaso(i, idJugada);
                    actualizarNumPaso(idPasoMomento, i - 1);
                }
                // Se le asigna el numero al que pasa a ocupar.
                actualizarNumPaso(idPaso, numPasoNuevo);
            }
            // Set whenever no exception occurred, whatever the updates returned. An empty position
            // yields id 0, and its update changes no row.
            correcto = true;
            db.setTransactionSuccessful();
        } finally {
            // ** SIEMPRE debe llamarse a endTransaction.
            db.endTransaction();
        }
        return correcto;
    }

    // Modifica el NUM_PASO de un paso.
    public long actualizarNumPaso(int idPaso, int numPasoNuevo) {
        // Returns the number of rows changed, which is 0 when idPaso is unknown.
        ContentValues valores = new ContentValues();
        valores.put(PASO_CAMPO_NUM_PASO, numPasoNuevo);
        return db.update(NOMBRE_TABLA_PASO, valores, CLAVE_TABLA_PASO + "=" + idPaso, null);
    }

    // Modifica el nombre de la imagen de un paso.
    public long actualizarNombreImagen(int idPaso, String nombre_img) {
        // Returns the number of rows changed; the image file itself is not touched.
        ContentValues valores = new ContentValues();
        valores.put(PASO_CAMPO_NOMBRE_IMG, nombre_img);
        return db.update(NOMBRE_TABLA_PASO, valores, CLAVE_TABLA_PASO + "=" + idPaso, null);
    }

    // Borra todos los pasos de una jugada.
    public boolean borrarPasosJugada(int idJugada) {
        // True only when at least one step was removed, so a play without steps gives false.
        boolean correcto = false;
        if ( db.delete(NOMBRE_TABLA_PASO, PASO_CAMPO_IDJUGADA + "=" + idJugada, null) > 0 ) {
            correcto = true;
        }
        return correcto;
    }

    // Borra UN paso de una jugada y renumera los siguientes.
    public boolean borrarPaso(Activity contexto, PasoBean pasoEliminar, int numTotalPasosJugada, int idDeporte, int idEquipo) {
        // numTotalPasosJugada is taken from the caller, not recounted, and sets how far the
        // renumbering loop runs. contexto, idDeporte and idEquipo serve only to build the image
        // folder path for each later step.
        Log.d("pizarraSql", "- Entra en borrarPaso. Datos de entrada: ");
        boolean correcto = false;
        int numPasoEliminar;

        // A null step skips everything and returns false.
        if (pasoEliminar != null) {
            Log.d("pizarraSql", "------------ pasoEliminar.getIdPaso(): " + pasoEliminar.getIdPaso());
            Log.d("pizarraSql", "------------ pasoEliminar.getIdJugada(): " + pasoEliminar.getIdJugada());
            Log.d("pizarraSql", "------------ pasoEliminar.getNum_paso(): " + pasoEliminar.getNum_paso());
            Log.d("pizarraSql", "------------ numTotalPasosJugada: " + numTotalPasosJugada);

            numPasoEliminar = pasoEliminar.getNum_paso();
            int idPasoMomento;
            PasoBean pasoMomento;

            db.beginTransaction();

            try {
                // A position beyond the given total deletes nothing and returns false; the
                // transaction still ends normally.
                if (numPasoEliminar <= numTotalPasosJugada) {
                    // Hacer esto sino es el ultimo
                    if (numPasoEliminar < numTotalPasosJugada) {
                        // Actualizar todos los siguientes
                        for (int i = numPasoEliminar + 1; i <= numTotalPasosJugada; i++) {
                            // Obtenemos el paso con i.
                            idPasoMomento = obtenerIdPaso(i, pasoEliminar.getIdJugada());
                            Log.d("pizarraElimPaso","idPasoMomento: " + idPasoMomento);
                            // Reads the full step at position i, so that its play id and image
                            // name are available for the folder handling below.
                            pasoMomento = obtenerPaso(idPasoMomento);

                            if (pasoMomento != null) {
                                String rutaCarpetas = Ficheros.obtenerRutaImagenesActual(contexto,
                                        idDeporte, idEquipo, pasoMomento.getIdJugada());
                                if (!rutaCarpetas.equals("")) {
                                    File carpetaImagen = new File(Environment.getExternalStorageDirectory() +
                                            rutaCarpetas);
                                    if (!carpetaImagen.isDirectory()) {
                                        Log.d("fich","La ruta de carpetas no existe");
                                    }
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                                    Date fechaAhora = new Date();
                                    String nombreFicheroNuevo = "paso_" + (i-1) + "_" +
                                            formatter.format(fechaAhora) + ".png";
                                    Log.d("pizarraElimPaso","nombreFicheroNuevo: " + nombreFicheroNuevo);

                                    File fichFinal = new File(Environment.getExternalStorageDirectory() + rutaCarpetas,
                                            nombreFicheroNuevo);

                                    File fichOrigen = new File(Environment.getExternalStorageDirectory() + rutaCarpetas,
                                            pasoMomento.getRuta_img());
                                }
                            }

                            // Actualizar posicion cambiandole el numero de paso: i - 1
                            Log.d("pizarraElimPaso","se empieza con...");
                            // Each later step moves down by one before the delete. For example,
                            // deleting position 3 of 5 turns 4 and 5 into 3 and 4. Because the
                            // loop walks upward, the lookup at i always finds a step not yet
                            // shifted.
                            actualizarNumPaso(idPasoMomento, i - 1);
                        }
                    }

                    // Borrar de la BBDD
                    db.delete(NOMBRE_TABLA_PASO, CLAVE_TABLA_PASO + "=" + pasoEliminar.getIdPaso(), null);

                    // True once the renumbering and the delete have run, whatever row count the
                    // delete returned.
                    correcto = true;
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        else {
            Log.d("pizarraSql", "------------ pasoEliminar es NULL");
        }
        return correcto;
    }



    public boolean existePasoBD(String nombre_img, int idJugada) {
        // True when the play already has a step with this image file name.
        boolean existe = false;
        String[] campos = new String[] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};
        String buscaNombre_img [] = new String [] {nombre_img};

        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, PASO_CAMPO_NOMBRE_IMG + "=? AND "
                + PASO_CAMPO_IDJUGADA + "=" + idJugada, buscaNombre_img, null,
                null, null);
        if (c.moveToNext()) {
            existe = true;
        }
        return existe;
    }

    public boolean existePasoBD(int idPaso, int idJugada) {
        // True only when the step with this key exists and belongs to the given play.
        boolean existe = false;
        String[] campos = new String[] {CLAVE_TABLA_PASO, PASO_CAMPO_COMENTARIO, PASO_CAMPO_NOMBRE_IMG,
                PASO_CAMPO_NUM_PASO, PASO_CAMPO_IDJUGADA};

        Cursor c = db.query(NOMBRE_TABLA_PASO, campos, CLAVE_TABLA_PASO + "=" + idPaso +
                " AND " + PASO_CAMPO_IDJUGADA + "=" + idJugada,
                null, null, null, null);
        if (c.moveToNext()) {
            existe = true;
        }
        return existe;
    }



}
