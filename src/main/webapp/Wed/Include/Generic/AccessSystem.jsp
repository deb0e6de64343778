<%@ page contentType="text/html;charset=UTF-8" import="com.bravedex.Infras.interfaces.web.Util,com.bravedex.hibernate.structure.SystemUserManager" %><%
// The sign-in that Auth.Authorization sends to; on success the user goes back to the page and
// parameters Auth saved in the session.
boolean bFailed = false;
if ("POST".equals(request.getMethod())) {
	long UserID = new SystemUserManager().systemUserLogin(Util.getParam(request, "user_name"), Util.getParam(request, "password"));
	if (UserID > 0) {
		Util.SetSessionParam(session, "szUserID", Util.formatS("S", UserID));
		String szPath = Util.GetSessionParam(session, "szPath");
		if (szPath.length() > 0) {
			response.sendRedirect(szPath + Util.GetSessionParam(session, "params"));
			return;
		}
	} else {
		bFailed = true;
	}
}
%><html>
<head><title>Sign in</title></head>
<body>
<% if (Util.formatL("L", Util.GetSessionParam(session, "szUserID")) > 0 && !bFailed) { %>
<p>You are signed in.</p>
<% } else { %>
<% if (bFailed) { %><p>Wrong user name or password.</p><% } %>
<form method="post" action="AccessSystem.jsp">
User name: <input type="text" name="user_name"/><br/>
Password: <input type="password" name="password"/><br/>
<input type="submit" value="Sign in"/>
</form>
<% } %>
</body>
</html>
