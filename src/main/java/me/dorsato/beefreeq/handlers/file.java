/*
 * Keeps quiz questions as one text file per ID, named <ID>.bfq under plugins/BeeFreeQ/questions,
 * and reads them back for the quiz. A live file has a "question=" line first and an "answer=" line
 * second, whose value is a semicolon-separated list. delete overwrites a file with a marker whose
 * first line is "old", and the readers treat that as a missing question. Each method builds the
 * path from the ID and calls checkQuestionPath before it opens anything. addAnswerTo rewrites the
 * whole file through save.
 */
package me.dorsato.beefreeq.handlers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.bukkit.ChatColor;

public class file {
	/**
	 * Relative to the server's working directory; every question file sits under path +
	 * "/questions".
	 */
	String path = "plugins/BeeFreeQ";
	String archive = "plugins/BeeFreeQ/old";

	public file() {

	}

	/**
	 * Both paths are made canonical, so ".." segments are collapsed before comparing. For example,
	 * ID "../config" gives plugins/BeeFreeQ/questions/../config.bfq, which resolves outside the
	 * base and throws. Adding the separator stops a sibling folder such as "questions2" from
	 * passing the prefix test. Throwing FileNotFoundException makes callers handle a rejected path
	 * like a missing question.
	 */
	private void checkQuestionPath(String fname) throws IOException {
		String base = new File(this.path + "/questions").getCanonicalPath();
		String target = new File(fname).getCanonicalPath();
		if (!target.startsWith(base + File.separator)) {
			throw new FileNotFoundException(fname);
		}
	}

	/**
	 * Writes each entry followed by "\n", so the file ends up with exactly the list's lines.
	 * Errors, including a rejected path, are only printed. mkdir creates only the last folder, so
	 * plugins/BeeFreeQ must already exist.
	 */
	public void save(String filename, List<String> whattowrite) {
		File dir = new File(this.path + "/questions");
		String fname = this.path + "/questions/" + filename + ".bfq";
		dir.mkdir();

		try {
			checkQuestionPath(fname);

			// FileWriter truncates any existing file, so earlier content is replaced rather than
			// appended to.
			BufferedWriter output = new BufferedWriter(new FileWriter(fname));

			for (String temp : whattowrite) {
				output.write(temp + "\n");
			}

			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the file but replaces its content with a marker whose first line is "old". The ID
	 * stays taken on disk while getQuestion and isQValid report it as missing.
	 */
	public void delete(String name) {
		File dir = new File(this.path + "/questions");
		String fname = this.path + "/questions/" + name + ".bfq";
		dir.mkdir();

		try {
			checkQuestionPath(fname);

			BufferedWriter output = new BufferedWriter(new FileWriter(fname));
			output.write("old\n" + "This is a removed question!\n"
					+ "PLEASE DON'T EDIT THIS!");

			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads lines in order and returns the text after the first "=" on the first line keyed
	 * "question". Splitting with limit 2 keeps later "=" signs, so "question=1+1=2" gives "1+1=2".
	 * An "old" line reached first, or a missing or rejected file, gives a red error text. null
	 * comes back only when no such line exists or another exception occurs.
	 */
	public String getQuestion(String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		try {
			checkQuestionPath(fname);

			BufferedReader input = new BufferedReader(new FileReader(fname));
			while ((line = input.readLine()) != null) {
				String[] parts = line.split("=", 2);
				if (parts[0].equals("old")) {
					input.close();
					return ChatColor.RED
							+ "There is no question with that ID!";
				}
				if (parts[0].equals("question")) {
					input.close();
					return parts[1];
				}
			}
			input.close();
		} catch (java.io.FileNotFoundException e) {
			// question does not exist
			return ChatColor.RED + "There is no question with that ID!";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ArrayList<String> getAnswers(String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		ArrayList<String> answer = new ArrayList();
		try {
			checkQuestionPath(fname);

			BufferedReader input = new BufferedReader(new FileReader(fname));
			// "question=" is nine characters long, so skip(9) passes that prefix and readLine
			// drops the rest of the first line; only later lines are parsed as answers.
			input.skip(9);
			input.readLine();
			while ((line = input.readLine()) != null) {
				// Each remaining line's value is split on ";", so "answer=Yes;No" adds "Yes" and
				// "No". A line without "=" makes parts[1] throw, and the silent catch returns
				// whatever was collected.
				String[] parts = line.split("=", 2);
				line = parts[1];
				StringTokenizer st = new StringTokenizer(line, ";");
				while (st.hasMoreTokens()) {
					answer.add(st.nextToken());
				}
			}
			input.close();
			for (int s1 = 0; s1 < answer.size(); s1++) {
				System.out.println("answer: " + answer.get(s1));
			}
		} catch (java.io.FileNotFoundException e) {
		} catch (Exception e) {
		}

		return answer;
	}
	/**
	 * Parses the same way as getAnswers but builds one numbered string, each entry on its own
	 * line. "answer=Yes;No" gives "\n1.) Yes\n2.) No". It returns null when there are no answers
	 * or the file is missing.
	 */
	public String getAnswersString(String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		String answers = null;
		try {
			checkQuestionPath(fname);

			BufferedReader input = new BufferedReader(new FileReader(fname));
			input.skip(9);
			input.readLine();
			while ((line = input.readLine()) != null) {
				String[] parts = line.split("=", 2);
				line = parts[1];
				StringTokenizer st = new StringTokenizer(line, ";");
				int temp = 1;
				while (st.hasMoreTokens()) {
					if (answers == null) {
						answers = "\n1.) " + st.nextToken();
						temp++;
					} else {
						answers = answers + "\n" + temp + ".) " + st.nextToken();
						temp++;
					}
					
				}

			}
			input.close();

	} catch (java.io.FileNotFoundException e) {
	} catch (Exception e) {
		
	}
	return answers;
}

	/**
	 * Returns true only if a "question" line comes before any "old" line. A missing, rejected or
	 * unreadable file gives false.
	 */
	public boolean isQValid(String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		try {
			checkQuestionPath(fname);

			BufferedReader input = new BufferedReader(new FileReader(fname));
			while ((line = input.readLine()) != null) {
				String[] parts = line.split("=", 2);
				if (parts[0].equals("old")) {
					input.close();
					return false;
				}
				if (parts[0].equals("question")) {
					input.close();
					return true;
				}

			}
			input.close();
		} catch (java.io.FileNotFoundException e) {
			// question does not exist
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the text after the first "=" on the first line, which is the question text for a
	 * live file. It returns null for an empty or missing file.
	 */
	public String questionInfo(String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		try {
			checkQuestionPath(fname);

			BufferedReader input = new BufferedReader(new FileReader(fname));

			if ((line = input.readLine()) != null) {
				String[] parts = line.split("=", 2);
				input.close();
				return parts[1];
			}
			input.close();
		} catch (java.io.FileNotFoundException e) {
			// question does not exist
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true as soon as any line contains "answer=" anywhere, not only as its key. The
	 * 50-slot array means a file with more than 50 lines and no such line throws, and the catch
	 * turns that into false.
	 */
	public boolean hasAnswer(String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		try {
			checkQuestionPath(fname);
			BufferedReader input = new BufferedReader(new FileReader(fname));
			String[] old = new String[50];
			int i = 0;
			int hasAnswer = 0;

			while ((line = input.readLine()) != null) {
				old[i] = line;
				if (old[i].contains("answer=")) {
					input.close();
					return true;
				}
				i++;
			}
			if (hasAnswer == 0) {
				input.close();
				return false;
			}
			input.close();
		} catch (FileNotFoundException e) {
			System.out
					.println("[BFQ] Error reading " + e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Appends the answer to the file's answer line, or creates that line when none exists. An
	 * answer that contains ";" becomes several answers when read back. An empty file makes
	 * list1.get(0) throw, and the exception is only printed.
	 */
	public void addAnswerTo(String answer, String id) {
		String fname = this.path + "/questions/" + id + ".bfq";
		String line = null;
		String newanswer = null;
		List<String> list1 = new ArrayList();
		try {
			checkQuestionPath(fname);
			BufferedReader input = new BufferedReader(new FileReader(fname));
			String[] old = new String[50];
			int i = 0;
			int hasAnswer = 0;

			while ((line = input.readLine()) != null) {
				old[i] = line;
				if (old[i].contains("answer=")) {
					String oldanswer = old[i];
					// When several lines match, the last one wins, because newanswer is
					// overwritten on each match.
					newanswer = oldanswer + ";" + answer;
					hasAnswer = 1;
				}
				list1.add(line);
				i++;
			}
			if (hasAnswer == 0) {
				// keep the question line and add the first answer line
				List<String> list2 = new ArrayList();
				// Only the first line is kept, so any lines after the question are dropped when
				// there is no answer yet.
				list2.add(list1.get(0));
				list2.add("answer=" + answer);
				save(id, list2);
			}
			if (hasAnswer == 1) {
				// Assumes the answer line is at index 1. ["question=Sky?", "answer=Blue"] plus
				// "Grey" becomes ["question=Sky?", "answer=Blue;Grey"].
				list1.remove(1);
				list1.add(newanswer);
				save(id, list1);
			}

			input.close();
		} catch (FileNotFoundException e) {
			System.out
					.println("[BFQ] Error reading " + e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
