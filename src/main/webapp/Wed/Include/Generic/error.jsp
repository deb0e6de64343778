<%@ page contentType="text/html;charset=UTF-8" import="com.bravedex.Infras.interfaces.web.Util" %><%
String error = Util.getParam(request, "error").replace("&", "&amp;").replace("<", "&lt;")
		.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
%><html>
<head><title>Error</title></head>
<body>
<p>Error: <%= error %></p>
</body>
</html>
