// Stand-in for the host's message type: formats its arguments and prints to standard error with its level.
package MITI.messages;

import java.text.MessageFormat;

import MITI.util.log.MIRLogger;

public class MIRMessage {
	private final String level;
	private final String text;

	public MIRMessage(String level, String text) {
		this.level = level;
		this.text = text;
	}

	public String getMessage(Object[] arguments) {
		return MessageFormat.format(text, arguments);
	}

	public void log(Object[] arguments) {
		MIRLogger.getLogger().log(level, getMessage(arguments));
	}

	public void log(Throwable e, Object[] arguments) {
		log(arguments);
	}
}
