/*
 * Declares a class in the screens package that has no members.
 */
package uoff.game.monkey.run.screens;

public class SplashScreen {
}
