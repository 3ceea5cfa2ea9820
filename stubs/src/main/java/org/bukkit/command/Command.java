// Stand-in for the server API: a command that players and the console can type.
package org.bukkit.command;

public abstract class Command {
}
