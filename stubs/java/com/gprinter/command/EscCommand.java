// Stand-in for the Gprinter SDK's ESC/POS command builder: only the ENABLE switch that TscCommand.addTear takes.
package com.gprinter.command;

public class EscCommand {
    public enum ENABLE { ON }
}
