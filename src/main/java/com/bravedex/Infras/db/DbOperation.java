/*
 * Backs up and restores a PostgreSQL database named events by running pg_dump and pg_restore as
 * child processes against localhost port 5532. Both methods build the same connection arguments,
 * take the user name and password from Hibernate properties, and pass the password through the
 * PGPASSWORD environment variable rather than the command line. The dump file lives in the user's
 * home directory, so restoreSchema reads what backupSchema last wrote there. Each child's stderr
 * is echoed to System.err until the stream closes, and only then does the method wait for exit.
 */
package com.bravedex.Infras.db;

import com.bravedex.hibernate.util.HibernateUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbOperation
{

    /**
     * Home directory from the user.home system property, read once at class load; both methods put
     * EosDbBackup.dump here.
     */
    static String SzoutputPath=System.getProperty("user.home");

    public static boolean backupSchema()
    {
        List<String> baseCmds = new ArrayList<String> ();
        baseCmds.add("C:\\Program Files\\events\\postgresql-9.0.3\\bin\\pg_dump.exe");
        baseCmds.add("-h");
        baseCmds.add("localhost");
        baseCmds.add("-p");
        baseCmds.add("5532");
        baseCmds.add("-U");
        baseCmds.add(HibernateUtil.getProperty("hibernate.connection.username"));
        // -Fc writes pg_dump's custom archive format, which pg_restore can read; -b includes large
        // objects and -v makes the verbose progress that the stderr loop echoes.
        baseCmds.add("-Fc");
        baseCmds.add("-b");
        baseCmds.add("-v");
        baseCmds.add("-f");
        baseCmds.add(SzoutputPath+"/EosDbBackup.dump");
        baseCmds.add("events");

        ProcessBuilder pb = new ProcessBuilder(baseCmds);
        Map<String, String> env = pb.environment();
        env.put("PGPASSWORD", HibernateUtil.getProperty("hibernate.connection.password"));
        try {
            Process process = pb.start();
            BufferedReader r = new BufferedReader(
             new InputStreamReader(process.getErrorStream()));
            String line;
            // Drains stderr fully before waitFor, so the child cannot stall on a full pipe buffer.
            for (line = r.readLine(); line != null; line = r.readLine())
            {
                System.err.println(line);
            }
            r.close();
            // Success is pg_dump's exit code 0; a failed dump, an IOException or an interrupt gives false.
            return process.waitFor() == 0;
        }

        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
            return false;
        }
    }

    public static void restoreSchema()
    {
        List<String> baseCmds = new ArrayList<String>();
        baseCmds.add("C:\\Program Files\\events\\postgresql-9.0.3\\bin\\pg_restore.exe");
        baseCmds.add("-h");
        baseCmds.add("localhost");
        baseCmds.add("-p");
        baseCmds.add("5532");
        baseCmds.add("-U");
        baseCmds.add(HibernateUtil.getProperty("hibernate.connection.username"));
        // -d names the database the archive is restored into; without it pg_restore would write
        // SQL to stdout instead.
        baseCmds.add("-d");
        baseCmds.add("events");
        baseCmds.add("-v");
        baseCmds.add(SzoutputPath+"/EosDbBackup.dump");
        
        ProcessBuilder pb = new ProcessBuilder(baseCmds);
        Map<String, String> env = pb.environment();
        env.put("PGPASSWORD", HibernateUtil.getProperty("hibernate.connection.password"));
        try {
            Process process = pb.start();
            BufferedReader r = new BufferedReader(
                    new InputStreamReader(process.getErrorStream()));
            String line;
            for (line = r.readLine(); line != null; line = r.readLine()) {
                System.err.println(line);
            }
            r.close();
            process.waitFor();
        }

        catch (IOException e)
         {e.printStackTrace();
        }
        catch (InterruptedException ie)
        {ie.printStackTrace();
        }
    }
}
