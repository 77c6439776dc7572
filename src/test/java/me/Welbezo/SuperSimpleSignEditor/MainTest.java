/*
 * Checks the exact text the plugin prints for scripted server input. play builds a new server,
 * joins op player a, and runs the semicolon-separated lines in turn, clearing the output before
 * each so that only the last line's output is compared. The tests cover /ssse argument checks,
 * clicking a sign in editing mode, chat becoming the chosen sign line, and chat after a rejoin or
 * reload.
 */
package me.Welbezo.SuperSimpleSignEditor;

import static org.junit.Assert.assertEquals;

import java.io.*;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest
{
	static final String CLICK = "sign 1 2 3;a /ssse 1;a click 1 2 3;";

	// Plays the lines into a fresh stand-in server after op a joins; returns the last one's output.
	static String play(String lines) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(MainTest.class.getClassLoader(), new PrintStream(bytes, true, "UTF-8"));
		for (String line : ("join a op;" + lines).split(";"))
		{
			bytes.reset();
			server.handle(line);
		}
		return bytes.toString("UTF-8");
	}

	static String shown(String line1)
	{
		// Reply to a click: the pickup sound, the four lines with line1 first, and the line being
		// edited.
		return "[a] *ORB_PICKUP*\n[a]  \n[a] 1. " + line1 + "\n[a] 2. \n[a] 3. \n[a] 4. \n[a]  \n[a] §aYou are editing line §61§a of this sign.\n";
	}

	@Test
	public void command() throws Exception
	{
		assertEquals("[a] §eYou are now in the editing-mode.\n[a] §eClick on a sign to edit it.\n", play("a /ssse 4"));
		assertEquals("[a] §cYou are already in the editing-mode!\n", play("a /ssse 1;a /ssse 1"));
		assertEquals("[console] §cYou can't use this command from the console!\n", play("/ssse 1"));
		assertEquals("[a] §cSyntax-Error! /ssse <Line-Number>\n", play("a /ssse 1 2"));
		assertEquals("[a] §cError! §4x§c is not a numeric!\n", play("a /ssse x"));
		String range = "[a] §cError! The line-number can't be bigger then 4 or smaller than 1\n";
		assertEquals(range + range, play("a /ssse 0") + play("a /ssse 5"));
		assertEquals("", play("join b;b /ssse 1"));
	}

	@Test
	public void click() throws Exception
	{
		assertEquals(shown(""), play(CLICK));
		assertEquals("", play("a /ssse 1;a click 1 2 3"));
		assertEquals("", play("sign 1 2 3;a click 1 2 3"));
	}

	@Test
	public void chat() throws Exception
	{
		assertEquals("[a] *LEVEL_UP*\n", play(CLICK + "a &cHello &lWorld!"));
		assertEquals(shown("§cHello §lWorld!"), play(CLICK + "a &cHello &lWorld!;a /ssse 1;a click 1 2 3"));
		assertEquals("[a] §cError! A text-line can't be longer than 16 characters!\n", play(CLICK + "a 12345678901234567"));
		// An over-long line is rejected and ends the mode, so the next chat is posted normally.
		assertEquals("<a> hi\n", play(CLICK + "a 12345678901234567;a hi"));
		assertEquals("[a] §cError! There isn't a sign anymore!\n", play(CLICK + "break 1 2 3;a hi"));
	}

	@Test
	public void loginAndReload() throws Exception
	{
		assertEquals("<a> hi\n", play(CLICK + "join a op;a hi"));
		assertEquals("<a> hi\n", play("reload;a hi"));
	}
}
