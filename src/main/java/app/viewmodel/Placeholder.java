/*
 * Empty final class with only a public no-argument constructor.
 */
package app.viewmodel;

public final class Placeholder {

    public Placeholder(){

    }
}
