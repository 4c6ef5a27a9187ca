// Stand-in for the FontAwesome library (njdude.fontawesome.lib): the app only constructs it.
package njdude.fontawesome.lib;

public class fontawesome {
}
