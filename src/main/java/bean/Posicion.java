package bean;

/**
 * A point of a trajectory on the board. MainActivity only declares a list of them and reads no
 * member, so the class holds none.
 */
public class Posicion {
}
